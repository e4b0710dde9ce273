/*
 * Sets up and runs the frame animations for one effect page, with the same flow as
 * ColorFlashFragmentA but a two-frame alternating top strip and an eighteen-frame sound sequence.
 * onCreateView binds the views, loads the top strip, then calls each loader whose MainActivity
 * mode flag is set, in the order sound, strobe, SOS, music. The effectsToggle flag then decides
 * whether both animations keep running, and setPaused switches them later. All state lives in the
 * topAnimation and bottomAnimation fields, which each loader overwrites.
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

public class ColorFlashFragmentB extends BaseFlashFragment implements PageContent{

    /**
     * bottomView takes the view with id centreButton and thirdView the one with id bottomView;
     * only topView and bottomView receive animations.
     */
    ImageView topView,bottomView,thirdView;
    /**
     * Public fields pointing at whichever drawables the most recent loader calls built.
     */
    public AnimationDrawable topAnimation,bottomAnimation;


    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public ColorFlashFragmentB() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached here; the fragment machinery attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_effect_page, container, false);

        topView = rootView.findViewById(R.id.topView);
        bottomView = rootView.findViewById(R.id.centreButton);
        thirdView = rootView.findViewById(R.id.bottomView);

        // Uses the literal 200 rather than MainActivity.frameTime, so the top strip's speed never
        // follows the chosen frame time: its two frames switch every 200 ms.
        loadTopAnimation(200);

        // Loaders run in sequence and each overwrites bottomAnimation and bottomView's background,
        // so with several flags set the priority is music, then SOS, then strobe, then sound.
        if (MainActivity.soundMode) loadSoundFrames(MainActivity.frameTime);

        if (MainActivity.strobeMode) loadStrobeFrames(MainActivity.frameTime);

        if (MainActivity.sosMode) loadSosFrames(MainActivity.frameTime);

        if (MainActivity.musicMode) loadMusicFrames(MainActivity.frameTime);



        // The loaders have already started both animations, so the true branch leaves them running
        // and the false branch halts them in place.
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
     * Meant for use after onCreateView has built both animations; pause true halts them, false
     * resumes them.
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
     * Builds the looping music sequence and makes it the centre view's background, replacing any
     * sequence built earlier in the same onCreateView.
     */
    @SuppressLint("NewApi")
    public void loadMusicFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        // With oneShot true the drawable would stop on its last frame after one pass; false keeps
        // the effect cycling.
        bottomAnimation.setOneShot(false);

        //Music animation set for points A, B and D
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230849), frameDuration);
        // At a frameTime of 50 these eight frames cycle every 400 ms.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230850), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230851), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230852), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230853), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230854), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230855), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230857), frameDuration);

        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    /**
     * Same shape as loadMusicFrames: a fresh looping drawable of eight distinct frames, installed
     * on bottomView and started.
     */
    @SuppressLint("NewApi")
    public void loadStrobeFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //Strobe animation set for points A, B and D
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230822), frameDuration);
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

    /**
     * The longest sequence on this page, so at a given frameTime sound mode has the slowest full
     * cycle here.
     */
    @SuppressLint("NewApi")
    public void loadSoundFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //Sound animation for point B
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), frameDuration);
        // Eighteen frames; the first frame's drawable comes back as the fourth and sixteenth, so
        // it is shown three times per loop. At a frameTime of 100 one loop lasts 1.8 s.
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099678), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099685), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099684), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099691), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099839), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099683), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099690), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099679), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099686), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099681), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099688), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099680), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099687), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099682), frameDuration);
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099689), frameDuration);

        // Installing and starting happen together, so the new sequence is visible and running
        // before onCreateView reaches its effectsToggle check.
        bottomView.setBackground(bottomAnimation);
        bottomAnimation.start();
    }

    /**
     * Builds the SOS sequence; like the other centre loaders it runs at frameTime, so a smaller
     * frameTime plays the whole pattern faster.
     */
    @SuppressLint("NewApi")
    public void loadSosFrames(int frameDuration) {
        bottomAnimation = new AnimationDrawable();
        bottomAnimation.setOneShot(false);

        //SOS Animation set for points A, B and D
        bottomAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230939), frameDuration);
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


    /**
     * Two different drawables alternate, unlike the single repeated drawable of
     * ColorFlashFragmentA's top strip; at the 200 ms passed in from onCreateView the image changes
     * five times a second.
     */
    @SuppressLint("NewApi")
    public void loadTopAnimation(int frameDuration) {
        topAnimation = new AnimationDrawable();
        topAnimation.setOneShot(false);

        //Top view for point B
        topAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230897), frameDuration);
        topAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230898), frameDuration);

        // Replaces the top view's background and starts at once; whether it keeps running is
        // settled by onCreateView's effectsToggle check.
        topView.setBackground(topAnimation);
        topAnimation.start();
    }

}
