/*
 * Builds a flashlight effect screen out of frame-by-frame animations shown on image views.
 * createView inflates the effect layout, binds its image views and fills two AnimationDrawable
 * fields. The top loop is built from sixteen frames at a fixed 200 ms each. The centre loop is
 * rebuilt by whichever mode loaders the static MainActivity flags select, each timed by
 * MainActivity.frameTime. Every loader sets its drawable as a view background and starts it, then
 * createView starts or stops both loops from MainActivity.effectsToggle, and setPaused later
 * toggles the same two fields, so it needs createView to have run first.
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
 * Page fragment that builds its view through BaseFlashFragment's createView hook and is also a
 * PageContent. Its two animations sit in public fields, so any code holding the page reaches the
 * loops that are currently attached.
 */
public class FullAnimationPage extends BaseFlashFragment implements PageContent {

    /**
     * Top-view loop of sixteen frames; loadPrimaryFrames replaces this object with a new one each
     * time it runs.
     */
    public AnimationDrawable primaryAnimation;
    /**
     * Centre-view loop. Each mode loader assigns a fresh AnimationDrawable here, so after
     * createView it refers to whichever loader ran last.
     */
    public AnimationDrawable secondaryAnimation;

    /**
     * Bound in createView from fragment_effect_page. The loaders call setBackground on
     * primaryImage and secondaryImage, so no loader may run before these lookups.
     */
    ImageView primaryImage, secondaryImage, tertiaryImage;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflater does not add the view to viewGroup; the returned
        // view is attached by the fragment machinery instead.
        View v = layoutInflater.inflate(R.layout.fragment_effect_page, viewGroup, false);

        // The views are looked up before any loader runs because every loader writes its drawable
        // into one of these views as a background.
        primaryImage = v.findViewById(R.id.topView);
        secondaryImage = v.findViewById(R.id.centreButton);
        tertiaryImage = v.findViewById(R.id.bottomView);

        // Sixteen frames at 200 ms each give a 3.2 s cycle for the top view, and this does not
        // depend on frameTime.
        loadPrimaryFrames(200);

        // Each matching loader replaces secondaryAnimation, so the checks run in order and the
        // last true flag wins. If both soundMode and musicMode are set, the music variant is
        // shown.
        if (MainActivity.soundMode) {
            // frameTime is passed as the time each frame stays on screen, in milliseconds,
            // so a larger value plays the loop more slowly.
            loadSoundFrames(MainActivity.frameTime);
        }

        // Checked after sound, so when both flags are on the strobe frames replace the sound
        // frames.
        if (MainActivity.strobeMode) {
            loadStrobeFrames(MainActivity.frameTime);
        }

        // Replaces sound or strobe frames when it is set together with them; the music check below
        // can still replace it.
        if (MainActivity.sosMode) {
            loadSosFrames(MainActivity.frameTime);
        }

        // Eight frames at frameTime each; with a frameTime of 100 one pass of the music loop lasts
        // 800 ms before it starts over.
        if (MainActivity.musicMode) {
            loadMusicFrames(MainActivity.frameTime);
        }


        // Each loader has already called start(), so starting again here leaves the loops running.
        // The else branch is what matters: with effectsToggle off, both loops are stopped before
        // the view is returned.
        if (MainActivity.effectsToggle) {
            primaryAnimation.start();
            secondaryAnimation.start();
        } else {
            primaryAnimation.stop();
            secondaryAnimation.stop();
        }
        return v;
    }


    /**
     * Stops or restarts the two loops held in the fields. Because the loaders replace those
     * objects, this acts on whatever drawables the latest loaders built and attached. Called
     * before createView, the fields are still null.
     */
    public void setPaused(MainActivity activity, boolean paused) {
        if (paused) {
            primaryAnimation.stop();
            secondaryAnimation.stop();
        } else {
            primaryAnimation.start();
            secondaryAnimation.start();
        }
    }


    /**
     * Builds an eight-frame looping animation for the centre view, with each frame shown for
     * timeBtFrame milliseconds, then attaches it and starts it at once. The annotation suppresses
     * lint's NewApi check for the calls in this method.
     */
    @SuppressLint("NewApi")
    public void loadMusicFrames(int timeBtFrame) {

        // A new object is created instead of reusing the old one, so the previous centre animation
        // stops being referenced by the field and, a few steps later, by the view.
        secondaryAnimation = new AnimationDrawable();
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230849), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230850), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230851), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230852), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230853), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230854), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230855), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230857), timeBtFrame);
        // false makes the sequence wrap back to the first frame after the last one, instead of
        // halting on the final frame.
        secondaryAnimation.setOneShot(false);
        // Setting the background here keeps the view and the secondaryAnimation field pointing at
        // the same object, which createView and setPaused depend on when they start or stop it.
        secondaryImage.setBackground(secondaryAnimation);
        // Started right away; createView may stop it again afterwards, depending on effectsToggle.
        secondaryAnimation.start();
    }

    /**
     * Eight frames with the same timing as the music frames. Only the drawables differ.
     */
    @SuppressLint("NewApi")
    public void loadStrobeFrames(int timeBtFrame) {

        // One pass takes eight times timeBtFrame; at 50 ms per frame the strobe sequence repeats
        // every 400 ms.
        secondaryAnimation = new AnimationDrawable();
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230822), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230823), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230824), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230825), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230826), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230827), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230828), timeBtFrame);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230830), timeBtFrame);
        secondaryAnimation.setOneShot(false);
        secondaryImage.setBackground(secondaryAnimation);
        secondaryAnimation.start();
    }

    /**
     * Builds the longest centre loop, with eighteen frames of timeBtFrame ms each, so one pass is
     * 18 × frameTime: 1.8 s at a frameTime of 100.
     */
    @SuppressLint("NewApi")
    public void loadSoundFrames(int timeBtFrame) {

        secondaryAnimation = new AnimationDrawable();
        // This drawable appears three times in the sequence, as the first, fourth and sixteenth
        // frames, so it fills three of the eighteen time slots in each cycle.
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099753), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099678), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099685), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099753), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099684), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099691), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099839), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099683), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099690), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099679), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099686), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099681), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099688), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099680), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099687), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099753), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099682), timeBtFrame );
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131099689), timeBtFrame );
        // Looping is set before the drawable is attached and started, as in the other loaders, so
        // the first pass already wraps around.
        secondaryAnimation.setOneShot(false);
        secondaryImage.setBackground(secondaryAnimation);
        secondaryAnimation.start();
    }

    /**
     * Same structure as the music and strobe loaders with a different set of eight drawables. inti
     * is the per-frame duration in milliseconds, and createView passes MainActivity.frameTime for
     * it.
     */
    @SuppressLint("NewApi")
    public void loadSosFrames(int inti) {

        secondaryAnimation = new AnimationDrawable();
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230939), inti);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230832), inti);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230896), inti);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230967), inti);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230969), inti);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230971), inti);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230990), inti);
        secondaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230998), inti);
        secondaryAnimation.setOneShot(false);
        secondaryImage.setBackground(secondaryAnimation);
        secondaryAnimation.start();
    }

    /**
     * Fills the top-view loop with sixteen frames. createView passes a fixed 200 ms here rather
     * than frameTime, so changing the mode timing does not change the speed of the top animation.
     */
    @SuppressLint("NewApi")
    public void loadPrimaryFrames(int timeBtFrame) {

        primaryAnimation = new AnimationDrawable();
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230899), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230907), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230908), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230909), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230910), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230911), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230912), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230913), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230914), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230900), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230901), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230902), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230903), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230904), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230905), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230906), timeBtFrame);
        // Looping is turned on before the drawable is attached, so the sixteen frames keep cycling
        // until stop() is called.
        primaryAnimation.setOneShot(false);
        primaryImage.setBackground(primaryAnimation);
        // Runs even when effectsToggle is off; in that case createView stops the loop right after
        // the mode loaders have run.
        primaryAnimation.start();
    }


}
