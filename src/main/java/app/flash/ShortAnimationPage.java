/*
 * Builds an effect screen whose top view shows one drawable repeated as a two-frame loop, while
 * the centre view plays a looping sequence picked by the static MainActivity mode flags.
 * createView inflates the shared effect layout, binds its image views, builds the top loop and
 * then lets each enabled mode loader replace the centre loop in turn. Every loader attaches and
 * starts its drawable, after which createView starts or stops both loops based on effectsToggle.
 * setPaused works on the same two fields and relies on createView having filled them.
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
 * Page fragment created through BaseFlashFragment's createView hook and exposed as a PageContent.
 * Its animations are public fields, so code holding the page reaches the loops that are currently
 * on screen.
 */
public class ShortAnimationPage extends BaseFlashFragment implements PageContent {

    /**
     * Top-view loop; loadPrimaryFrames replaces it with a new object every time it is called.
     */
    public AnimationDrawable primaryAnimation;
    /**
     * Centre-view loop; the last mode loader run by createView decides which object this holds.
     */
    public AnimationDrawable secondaryAnimation;

    /**
     * Filled in createView. Every loader calls setBackground on primaryImage or secondaryImage, so
     * loaders need these lookups to have happened first.
     */
    ImageView primaryImage, secondaryImage, tertiaryImage;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Not attached to viewGroup here (attachToRoot false); the returned view is added to the
        // container by the fragment machinery.
        View v = layoutInflater.inflate(R.layout.fragment_effect_page, viewGroup, false);

        primaryImage = v.findViewById(R.id.topView);
        secondaryImage = v.findViewById(R.id.centreButton);
        tertiaryImage = v.findViewById(R.id.bottomView);

        // Two frames at 200 ms give a 400 ms cycle, and frameTime has no effect on the top view.
        loadPrimaryFrames(200);

        // Each matching loader replaces secondaryAnimation, so the last true flag wins. If several
        // flags are set, musicMode takes effect.
        if (MainActivity.soundMode) {
            // frameTime is used as the time per frame in milliseconds.
            loadSoundFrames(MainActivity.frameTime);
        }

        // Comes after sound, so strobe frames replace sound frames when both flags are on.
        if (MainActivity.strobeMode) {
            loadStrobeFrames(MainActivity.frameTime);
        }

        // Replaces sound or strobe frames when it is set together with them, but is itself
        // replaced if musicMode is also set.
        if (MainActivity.sosMode) {
            loadSosFrames(MainActivity.frameTime);
        }

        if (MainActivity.musicMode) {
            loadMusicFrames(MainActivity.frameTime);
        }


        // The loaders have already started the loops, so the if branch keeps them running and the
        // else branch stops both before the view is shown.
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
     * Starts or stops the loops currently held in the fields, which are the ones the latest
     * loaders attached to the views. Before createView both fields are null.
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
     * Builds eight looping frames for the centre view at timeBtFrame milliseconds each, attaches
     * them and starts playback immediately. The annotation suppresses lint's NewApi check in this
     * method.
     */
    @SuppressLint("NewApi")
    public void loadMusicFrames(int timeBtFrame) {

        // A fresh drawable replaces the previous centre animation in the field, and setBackground
        // below replaces it on the view.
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
        // false keeps the sequence cycling from the last frame back to the first.
        secondaryAnimation.setOneShot(false);
        // Keeps the view's background and the field on the same object, so later start and stop
        // calls affect what is shown.
        secondaryImage.setBackground(secondaryAnimation);
        secondaryAnimation.start();
    }

    /**
     * Eight frames with the same timing as the music frames. Only the drawables differ.
     */
    @SuppressLint("NewApi")
    public void loadStrobeFrames(int timeBtFrame) {

        // One strobe pass lasts eight times timeBtFrame, for example 640 ms at 80 ms per frame.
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
     * Eighteen frames of timeBtFrame ms each; at a frameTime of 100 one pass takes 1.8 s.
     */
    @SuppressLint("NewApi")
    public void loadSoundFrames(int timeBtFrame) {

        secondaryAnimation = new AnimationDrawable();
        // The same drawable recurs as the first, fourth and sixteenth frames, taking three slots
        // in each cycle.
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
        secondaryAnimation.setOneShot(false);
        secondaryImage.setBackground(secondaryAnimation);
        // Started at once; createView may stop it afterwards if effectsToggle is off.
        secondaryAnimation.start();
    }

    /**
     * Eight frames like the music and strobe loaders but with different drawables; inti is the
     * per-frame duration in milliseconds.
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
     * Both frames use the same drawable, so the top view looks static even while the loop runs; at
     * 200 ms per frame one cycle is 400 ms. Because it is still an AnimationDrawable, createView
     * and setPaused can start and stop it just like the centre loop.
     */
    @SuppressLint("NewApi")
    public void loadPrimaryFrames(int timeBtFrame) {

        primaryAnimation = new AnimationDrawable();
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230994), timeBtFrame);
        primaryAnimation
                .addFrame(MyApplication.getInstance().getResources()
                        .getDrawable(2131230994), timeBtFrame);
        // Looping is enabled so the two-frame cycle repeats until stop() is called.
        primaryAnimation.setOneShot(false);
        primaryImage.setBackground(primaryAnimation);
        // Runs regardless of effectsToggle; createView stops the loop afterwards when effects are
        // off.
        primaryAnimation.start();
    }


}
