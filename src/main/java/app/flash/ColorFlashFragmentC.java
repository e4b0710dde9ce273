/*
 * Runs the frame animations for an effect page whose centre sequences are shorter than those in
 * ColorFlashFragmentA: five frames each for music, strobe and SOS, and eleven for sound.
 * onCreateView binds the views, loads a top strip at 200 ms per frame, then lets the MainActivity
 * mode flags choose loaders in the order sound, strobe, SOS, music, the last one run winning.
 * effectsToggle and later setPaused calls start or stop both stored animations, which must already
 * exist.
 */
package app.flash;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.BaseFlashFragment;

import com.dalnenex.colortorchflashlight.R;
import com.dalnenex.colortorchflashlight.AppContent.Activitys.MainActivity;
import com.dalnenex.colortorchflashlight.AppContent.Activitys.MyApplication;

public class ColorFlashFragmentC extends BaseFlashFragment implements PageContent{

    /**
     * The centreButton view is the one stored as bottomView and animated by the loaders; thirdView
     * holds the view with id bottomView.
     */
    ImageView topView,bottomView,thirdView;
    /**
     * Overwritten by each loader call, so they track only the newest drawables.
     */
    public AnimationDrawable topAnimation,bottomAnimation;


    public ColorFlashFragmentC() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment machinery adds the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_effect_page, container, false);

        topView = rootView.findViewById(R.id.topView);
        bottomView = rootView.findViewById(R.id.centreButton);
        thirdView = rootView.findViewById(R.id.bottomView);
        // Runs after the view lookups because it sets topView's background.
        loadTopAnimation(200);

        if (MainActivity.soundMode) loadSoundFrames(MainActivity.frameTime);

        if (MainActivity.strobeMode) loadStrobeFrames(MainActivity.frameTime);

        if (MainActivity.sosMode) loadSosFrames(MainActivity.frameTime);

        // Being checked last, music mode overrides any sequence the earlier flags loaded.
        if (MainActivity.musicMode) loadMusicFrames(MainActivity.frameTime);

        // Both animations are already running from their loaders, so only the else branch changes
        // anything.
        if (MainActivity.effectsToggle) {
            topAnimation.start();
            bottomAnimation.start();
        }else{
            topAnimation.stop();
            bottomAnimation.stop();
        }

        return rootView;
    }

    /**
     * Both fields must be filled by onCreateView before this is called.
     */
    public void setPaused(MainActivity activity, boolean pause){
        if(pause){
            topAnimation.stop();
            bottomAnimation.stop();
        }else{
            topAnimation.start();
            bottomAnimation.start();
        }
    }

    @SuppressLint("NewApi")
    public void loadMusicFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        // Looping keeps the sequence cycling until stop is called.
        bottomAnimation.setOneShot(false);

        //Music animation for point C
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230849), frameDuration);
        // Five of the eight music drawables ColorFlashFragmentA uses, in the same order, so a loop
        // takes 5 x frameTime instead of 8 x frameTime: 500 ms against 800 ms at a frameTime of
        // 100.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230851), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230853), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230854), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230857), frameDuration);

        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    @SuppressLint("NewApi")
    public void loadStrobeFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //Strobe animation for point C
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230822), frameDuration);
        // Again five of ColorFlashFragmentA's eight strobe drawables in their original order, so
        // the strobe cycle is shorter by the same ratio.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230824), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230826), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230827), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230830), frameDuration);

        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    @SuppressLint("NewApi")
    public void loadSoundFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //Sound animation for point C
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), frameDuration);
        // Eleven frames; the first drawable comes back as the ninth, so it shows twice per loop.
        // At a frameTime of 100 one loop lasts 1.1 s.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099684), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099691), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099734), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099762), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099839), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099679), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099686), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099682), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099689), frameDuration);

        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    @SuppressLint("NewApi")
    public void loadSosFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //SOS Animation for point C
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230939), frameDuration);
        // Five distinct SOS frames, each on screen for one frameDuration per loop.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230896), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230967), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230971), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230998), frameDuration);

        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    @SuppressLint("NewApi")
    public void loadTopAnimation(int frameDuration) {
        // Built from the duration passed in, which onCreateView fixes at 200 ms.
        topAnimation = new AnimationDrawable();
        topAnimation.setOneShot(false);

        //Top animation for point C
        topAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230892), frameDuration);
        // Both frames use the same drawable, so the top view shows one still image while the
        // animation runs; the two frames make a 400 ms loop.
        topAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230892), frameDuration);

        topView.setBackground(topAnimation);
        topAnimation.start();
    }
}
