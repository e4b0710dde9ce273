/*
 * Drives a two-image flash page with frame animations. onCreateView inflates the layout and gives
 * the top image a five-frame indicator loop at 200 ms per frame. It gives the centre image one
 * mode loop chosen from MainActivity's static flags, with MainActivity.frameTime as the frame
 * duration. All mode loaders write the same frameAnimation field and view background, so when
 * several flags are set the later check wins: music over SOS over strobe over sound. effectsToggle
 * then leaves both loops running or stops them, and setPaused does the same on request using the
 * objects left in the fields.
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

public class TorchAnimFragmentFast extends BaseFlashFragment implements PageContent {

    /**
     * The animation and view fields are public, so other classes can read or replace them
     * directly; all are null until onCreateView runs.
     */
    public AnimationDrawable indicatorAnimation;
    public AnimationDrawable frameAnimation;

    public ImageView indicatorView;
    public ImageView frameView;
    public ImageView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is returned unattached. The three lookups below must come before the load
        // calls, because those calls write backgrounds onto these views.
        View rootView = inflater.inflate(R.layout.fragment_effect_page, container, false);
        indicatorView = rootView.findViewById(R.id.topView);
        frameView = rootView.findViewById(R.id.centreButton);
        headerView = rootView.findViewById(R.id.bottomView);

        // 200 ms per frame across five frames gives a one-second indicator loop (5 × 200 = 1000
        // ms).
        loadIndicatorFrames(200);
        // Each true flag rebuilds frameAnimation, so checking them in this order means a later
        // mode overwrites an earlier one.
        if(MainActivity.soundMode){
            loadSoundFrames(MainActivity.frameTime);
        }
        if(MainActivity.strobeMode){
            loadStrobeFrames(MainActivity.frameTime);
        }
        if(MainActivity.sosMode){
            loadSosFrames(MainActivity.frameTime);
        }
        if(MainActivity.musicMode){
            loadMusicFrames(MainActivity.frameTime);
        }

        // Reached after the loads have started both loops: true keeps them going and false stops
        // them. frameAnimation is set only by a mode loader, so at least one flag needs to be true
        // by now.
        if(MainActivity.effectsToggle){
            indicatorAnimation.start();
            frameAnimation.start();
        } else {
            indicatorAnimation.stop();
            frameAnimation.stop();
        }

        return rootView;
    }

    /**
     * Calls stop or start on both drawables together, so they pause and resume as a pair, and a
     * stopped drawable keeps showing the frame it was on.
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
     * brightness is handed to addFrame as a duration in milliseconds, so at 80 ms the eight frames
     * repeat every 640 ms. NewApi lint is silenced for setBackground, which needs API 16 and up.
     */
    @SuppressLint("NewApi")
    public void loadMusicFrames(int brightness){
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230849), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230850), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230851), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230852), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230853), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230854), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230855), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230857), brightness);
        // Non-one-shot, so the sequence wraps from its last frame back to the first until stop is
        // called.
        frameAnimation.setOneShot(false);

        // Attach the animation to the ImageView
        frameView.setBackground(frameAnimation);

        // Start the animation
        frameAnimation.start();
    }

    /**
     * Eight strobe drawables built the same way as the music loop; the cycle length scales with
     * the argument, e.g. 8 × 30 = 240 ms.
     */
    @SuppressLint("NewApi")
    public void loadStrobeFrames(int brightness){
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
     * Eighteen frames, with one drawable repeated at positions 1, 4 and 16, so it is on screen
     * three times per pass; at 50 ms a pass takes 18 × 50 = 900 ms.
     */
    @SuppressLint("NewApi")
    public void loadSoundFrames(int brightness){
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099678), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099685), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099684), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099691), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099839), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099683), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099690), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099679), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099686), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099681), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099688), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099680), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099687), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099682), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099689), brightness);
        frameAnimation.setOneShot(false);

        // Attach the animation to the ImageView
        frameView.setBackground(frameAnimation);

        // Start the animation
        frameAnimation.start();
    }

    /**
     * Eight SOS frames of equal length, applied to the centre view and started immediately.
     */
    @SuppressLint("NewApi")
    public void loadSosFrames(int brightness){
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
     * Five distinct drawables at animSpeed ms each; onCreateView passes 200, so the top loop takes
     * 1000 ms. The drawable starts right away, and effectsToggle may stop it afterward.
     */
    @SuppressLint("NewApi")
    public void loadIndicatorFrames(int animSpeed){
        indicatorAnimation = new AnimationDrawable();
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230844), animSpeed);
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230845), animSpeed);
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230846), animSpeed);
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230847), animSpeed);
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230848), animSpeed);
        indicatorAnimation.setOneShot(false);

        // Attach the animation to the ImageView
        indicatorView.setBackground(indicatorAnimation);
        // Start the animation
        indicatorAnimation.start();
    }
}
