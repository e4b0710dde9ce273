/*
 * Builds a page of two looping frame animations on an inflated layout. The top image gets an
 * indicator loop at 100 ms per frame. The centre image gets a loop picked by MainActivity's static
 * mode flags, checked in the order sound, strobe, SOS, music, so the last true flag is the one
 * kept. Each load method makes a new AnimationDrawable, sets it as the view background and starts
 * it; onCreateView then starts or stops both according to MainActivity.effectsToggle, and
 * setPaused flips the same two field objects later.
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

public class TorchAnimFragmentAlt extends BaseFlashFragment implements PageContent {
    /**
     * Assigned only in loadIndicatorFrames, then driven by onCreateView and setPaused.
     */
    public AnimationDrawable indicatorAnimation;
    /**
     * Holds whichever mode loop was built last, since every mode loader overwrites it.
     */
    public AnimationDrawable frameAnimation;

    ImageView indicatorView;
    ImageView frameView;
    ImageView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_effect_page, container, false);
        indicatorView = rootView.findViewById(R.id.topView);
        frameView = rootView.findViewById(R.id.centreButton);
        headerView = rootView.findViewById(R.id.bottomView);

        // 100 ms per frame for the indicator, while the mode loops use MainActivity.frameTime
        // instead.
        loadIndicatorFrames(100);
        if (MainActivity.soundMode) {
            loadSoundFrames(MainActivity.frameTime);
        }
        if (MainActivity.strobeMode) {
            loadStrobeFrames(MainActivity.frameTime);
        }
        if (MainActivity.sosMode) {
            loadSosFrames(MainActivity.frameTime);
        }
        if (MainActivity.musicMode) {
            loadMusicFrames(MainActivity.frameTime);
        }

        // The load calls above have already started both loops, so the true branch just keeps them
        // going and the false branch stops them. This step also expects frameAnimation to have
        // been set by at least one of the four flags.
        if (MainActivity.effectsToggle) {
            indicatorAnimation.start();
            frameAnimation.start();
        } else {
            indicatorAnimation.stop();
            frameAnimation.stop();
        }

        return rootView;
    }

    /**
     * Pausing stops each drawable on its current frame, and resuming calls start on the same two
     * objects; it depends on onCreateView having filled both fields.
     */
    public void setPaused(MainActivity act, boolean state) {
        if (state) {
            indicatorAnimation.stop();
            frameAnimation.stop();
        } else {
            indicatorAnimation.start();
            frameAnimation.start();
        }
    }


    /**
     * brightness becomes each frame's duration in milliseconds, so eight frames at 60 ms loop
     * every 480 ms. NewApi is suppressed for View.setBackground, which is available from API 16.
     */
    @SuppressLint("NewApi")
    public void loadMusicFrames(int brightness) {
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230849), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230850), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230851), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230852), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230853), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230854), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230855), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230857), brightness);
        // Looping rather than one-shot, so after the eighth frame the drawable returns to the
        // first.
        frameAnimation.setOneShot(false);

        // Attach the animation to the ImageView
        frameView.setBackground(frameAnimation);

        // Start the animation
        frameAnimation.start();
    }

    /**
     * Eight strobe drawables at a single shared duration, so one cycle lasts eight times the
     * argument.
     */
    @SuppressLint("NewApi")
    public void loadStrobeFrames(int brightness) {
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230822), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230823), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230824), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230825), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230826), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230827), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230828), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230830), brightness);
        frameAnimation.setOneShot(false);

        // Attach the animation to the ImageView
        frameView.setBackground(frameAnimation);

        // Start the animation
        frameAnimation.start();
    }

    /**
     * Eleven frames, with one drawable at positions 4 and 9, so it is shown twice per pass. At 40
     * ms per frame a pass takes 440 ms.
     */
    @SuppressLint("NewApi")
    public void loadSoundFrames(int brightness) {
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099839), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099683), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099690), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099758), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099679), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099686), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099681), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099688), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099758), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099682), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099689), brightness);
        frameAnimation.setOneShot(false);
        frameView.setBackground(frameAnimation);
        frameAnimation.start();
    }

    /**
     * Eight equally timed frames looped on the centre view, replacing any loop that an earlier
     * loader in the same onCreateView put there.
     */
    @SuppressLint("NewApi")
    public void loadSosFrames(int brightness) {
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230939), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230832), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230896), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230967), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230969), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230971), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230990), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230998), brightness);
        frameAnimation.setOneShot(false);
        frameView.setBackground(frameAnimation);
        frameAnimation.start();
    }

    /**
     * All four frames use the same drawable, so the top view looks static while the drawable still
     * cycles every 4 × animSpeed ms, which is 400 ms for the call in onCreateView.
     */
    @SuppressLint("NewApi")
    public void loadIndicatorFrames(int animSpeed) {
        indicatorAnimation = new AnimationDrawable();
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230894), animSpeed);
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230894), animSpeed);
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230894), animSpeed);
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230894), animSpeed);
        indicatorAnimation.setOneShot(false);

        // Attach the animation to the ImageView
        indicatorView.setBackground(indicatorAnimation);
        // Start the animation
        indicatorAnimation.start();
    }
}
