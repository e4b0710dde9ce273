/*
 * Creates and controls the looping animations for one effect page, sharing its music, strobe and
 * SOS sequences with ColorFlashFragmentA and ColorFlashFragmentB but with its own seven-frame
 * sound sequence and top image. onCreateView binds the views, loads the top strip at a fixed 200
 * ms per frame, then runs each loader whose MainActivity mode flag is set, each one overwriting
 * the last. effectsToggle then keeps or halts both animations, and setPaused toggles them
 * afterwards through the same two fields.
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

public class ColorFlashFragmentD extends BaseFlashFragment implements PageContent{

    /**
     * The loaders animate topView and the centreButton view stored as bottomView; thirdView holds
     * the view with id bottomView.
     */
    ImageView topView,bottomView,thirdView;
    /**
     * Hold whatever the most recent loader calls built, which is what setPaused acts on.
     */
    public AnimationDrawable topAnimation,bottomAnimation;


    /**
     * No-argument constructor required for the framework to recreate the fragment.
     */
    public ColorFlashFragmentD() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_effect_page, container, false);

        topView = rootView.findViewById(R.id.topView);
        bottomView = rootView.findViewById(R.id.centreButton);
        thirdView = rootView.findViewById(R.id.bottomView);

        // frameTime is not used for the top strip; it ticks at 200 ms per frame.
        loadTopAnimation(200);

        // Order matters: sound, strobe, SOS and music are loaded in turn, and each replaces the
        // drawable before it.
        if (MainActivity.soundMode) loadSoundFrames(MainActivity.frameTime);

        if (MainActivity.strobeMode) loadStrobeFrames(MainActivity.frameTime);

        if (MainActivity.sosMode) loadSosFrames(MainActivity.frameTime);

        if (MainActivity.musicMode) loadMusicFrames(MainActivity.frameTime);



        // Both animations are already running when this block runs, so effectsToggle false is what
        // halts them.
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
     * Usable only after onCreateView has filled both animation fields.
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
        // oneShot false lets the sequence wrap back to its first frame indefinitely.
        bottomAnimation.setOneShot(false);

        //Music animation set for points A, B and D
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230849), frameDuration);
        // Eight frames; at a frameTime of 120 a full loop takes 960 ms.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230850), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230851), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230852), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230853), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230854), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230855), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230857), frameDuration);

        // Replacing the background is what drops any sequence an earlier loader installed.
        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    @SuppressLint("NewApi")
    public void loadStrobeFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //Strobe animation set for points A, B and D
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230822), frameDuration);
        // The same eight strobe drawables as ColorFlashFragmentA, in the same order.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230823), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230824), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230825), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230826), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230827), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230828), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230830), frameDuration);

        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    @SuppressLint("NewApi")
    public void loadSoundFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //Sound animation for point D
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099761), frameDuration);
        // Seven frames, none repeated, with drawables that appear in none of the sound sequences
        // of ColorFlashFragmentA, ColorFlashFragmentB or ColorFlashFragmentC; at a frameTime of
        // 100 a loop takes 700 ms.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099804), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099838), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099763), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099814), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099803), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099823), frameDuration);

        // Installed and started together, so the sound sequence runs as soon as it loads.
        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    @SuppressLint("NewApi")
    public void loadSosFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //SOS Animation set for points A, B and D
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230939), frameDuration);
        // Eight distinct SOS drawables, each shown once per loop for one frameDuration.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230832), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230896), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230967), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230969), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230971), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230990), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230998), frameDuration);

        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    @SuppressLint("NewApi")
    public void loadTopAnimation(int frameDuration) {
        topAnimation = new AnimationDrawable();
        topAnimation.setOneShot(false);

        //Top animation for point D
        topAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230970), frameDuration);
        // The same drawable twice, so the top image looks still even while the animation runs
        // every 200 ms.
        topAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230970), frameDuration);

        topView.setBackground(topAnimation);
        // Left running; onCreateView's effectsToggle check may halt it.
        topAnimation.start();
    }
}
