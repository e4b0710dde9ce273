/*
 * Builds and runs the looping frame animations for one page of the color flash effect screen.
 * onCreateView inflates the effect layout, gives the top image a strip at 200 ms per frame, then
 * lets the static mode flags and frameTime on MainActivity pick which loader fills the centre
 * image. Each loader builds a fresh AnimationDrawable, installs it as a view background, starts it
 * and leaves it in a public field. The effectsToggle check and setPaused then stop or start both
 * fields, so both must be filled by onCreateView first.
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

/**
 * Mode choices are read from MainActivity's static fields only while the view is being created, so
 * a later change of mode shows only on the next onCreateView or an explicit loader call.
 */
public class ColorFlashFragmentA extends BaseFlashFragment implements PageContent{

    /**
     * bottomView is bound to the view whose id is centreButton, and thirdView to the one whose id
     * is bottomView; the loaders draw only into topView and bottomView.
     */
    ImageView topView,bottomView,thirdView;
    /**
     * Each field holds only the drawable from the latest loader call, so a drawable replaced by a
     * reload is no longer reached by setPaused.
     */
    public AnimationDrawable topAnimation,bottomAnimation;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ColorFlashFragmentA() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_effect_page, container, false);

        // These lookups must come before any loader, since every loader calls setBackground on
        // topView or bottomView.
        topView = rootView.findViewById(R.id.topView);
        bottomView = rootView.findViewById(R.id.centreButton);
        thirdView = rootView.findViewById(R.id.bottomView);

        // The top strip always uses a fixed 200 ms per frame, whatever the frame time is.
        loadTopAnimation(200);

        // Each loader replaces bottomAnimation, so when several flags are true the last one
        // checked wins. musicMode is checked last, so it overrides sound, strobe and SOS.
        if (MainActivity.soundMode) loadSoundFrames(MainActivity.frameTime);

        if (MainActivity.strobeMode) loadStrobeFrames(MainActivity.frameTime);

        if (MainActivity.sosMode) loadSosFrames(MainActivity.frameTime);

        // Worked case: with soundMode and strobeMode both true, the sound frames are built and
        // started, then the strobe drawable replaces them as bottomView's background.
        if (MainActivity.musicMode) loadMusicFrames(MainActivity.frameTime);


        // This assumes at least one flag above was true. bottomAnimation is only assigned by a
        // frame loader, and each loader has already started its animation, so only the stop
        // branch changes the state here.
        if (MainActivity.effectsToggle) {
            topAnimation.start();
            bottomAnimation.start();
        }else{
            // With effects off, the animations the loaders just started are halted, leaving each
            // view on the frame it was showing.
            topAnimation.stop();
            bottomAnimation.stop();
        }

        return rootView;
    }

    /**
     * pause true stops both animations and false starts them; it needs both fields filled, so it
     * only works after onCreateView.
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

    /**
     * NewApi is suppressed because View.setBackground exists only from API level 16.
     */
    @SuppressLint("NewApi")
    public void loadMusicFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        // oneShot false makes the sequence wrap from its last frame back to the first until stop
        // is called.
        bottomAnimation.setOneShot(false);

        //Music animation set for points A, B and D
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230849), frameDuration);
        // Eight frames of frameDuration milliseconds each: at a frameTime of 100 one loop takes
        // 800 ms.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230850), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230851), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230852), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230853), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230854), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230855), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230857), frameDuration);

        // setBackground replaces the view's previous drawable, which is how a later loader takes
        // over from an earlier one.
        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    @SuppressLint("NewApi")
    public void loadStrobeFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //Strobe animation set for points A, B and D
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230822), frameDuration);
        // Same eight-frame looping shape as loadMusicFrames with other drawables, so an equal
        // frameTime gives an equal loop length.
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

        //Sound animation for point A
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), frameDuration);
        // Thirteen frames whose first and last use the same drawable, so at each wrap that
        // drawable shows twice in a row: at a frameTime of 100 it stays up 200 ms while the others
        // get 100 ms.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099678), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099685), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099684), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099691), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099839), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099683), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099690), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099679), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099686), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099680), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099687), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), frameDuration);

        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    @SuppressLint("NewApi")
    public void loadSosFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //SOS Animation set for points A, B and D
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230939), frameDuration);
        // All eight drawables differ, so each is on screen for exactly one frameDuration per loop.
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

        //Top view for point A
        topAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230843), frameDuration);
        // All four frames use the same drawable, so the top strip looks still even while running;
        // at 200 ms each the loop is 800 ms.
        topAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230843), frameDuration);
        topAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230843), frameDuration);
        topAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230843), frameDuration);

        topView.setBackground(topAnimation);
        // Started at once; onCreateView decides afterwards whether it keeps running.
        topAnimation.start();
    }
}
