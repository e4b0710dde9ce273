/*
 * Shows a looping frame-by-frame effect page. onCreateView inflates the layout and binds the image
 * views. It gives the top view a four-frame indicator loop and the centre view a loop chosen from
 * static mode flags on MainActivity. Both loops are AnimationDrawables held in fields and set as
 * the views' backgrounds; each load method builds a fresh one, starts it and replaces whatever the
 * field held before. MainActivity.effectsToggle then decides whether both keep running, and
 * setPaused later stops or restarts the same two objects, so it needs onCreateView to have run
 * first.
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
 * The view and animation fields are null until onCreateView assigns them, so the load methods and
 * setPaused must not run before it.
 */
public class TorchAnimFragment extends BaseFlashFragment implements PageContent {
    ImageView indicatorView;
    ImageView frameView;
    ImageView headerView;
    /**
     * Replaced with a new object by each loadIndicatorFrames call; setPaused acts on whichever
     * object this field holds at that moment.
     */
    public AnimationDrawable indicatorAnimation;
    /**
     * Holds the last mode loop built, because each of the four load methods assigns a new object
     * here; only that most recent object is driven by setPaused.
     */
    public AnimationDrawable frameAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; inflating with true would give it a parent twice.
        View rootView = inflater.inflate(R.layout.fragment_effect_page, container, false);
        this.indicatorView = rootView.findViewById(R.id.topView);
        this.frameView = rootView.findViewById(R.id.centreButton);
        this.headerView = rootView.findViewById(R.id.bottomView);
        // The indicator runs at a fixed 100 ms per frame, so its four frames loop every 400 ms
        // whatever MainActivity.frameTime is.
        this.loadIndicatorFrames(100);
        // These checks are independent, so when several flags are true each later load replaces
        // frameAnimation and the view background. The last true flag wins, in the order
        // soundMode, strobeMode, sosMode, musicMode.
        if(MainActivity.soundMode) {
            this.loadSoundFrames(MainActivity.frameTime);
        }

        if(MainActivity.strobeMode) {
            this.loadStrobeFrames(MainActivity.frameTime);
        }

        if(MainActivity.sosMode) {
            this.loadSosFrames(MainActivity.frameTime);
        }

        if(MainActivity.musicMode) {
            this.loadMusicFrames(MainActivity.frameTime);
        }

        // frameAnimation is assigned only inside the four load methods, so this step relies on at
        // least one mode flag having been true. Every load has already started its loop, so the
        // false branch is what actually halts them, while the true branch keeps them running.
        if(MainActivity.effectsToggle) {
            this.indicatorAnimation.start();
            this.frameAnimation.start();
        } else {
            this.indicatorAnimation.stop();
            this.frameAnimation.stop();
        }

        return rootView;
    }

    /**
     * Acts on the objects currently in the two fields, so a loop rebuilt by a later load call is
     * the one paused or resumed; a stopped drawable keeps showing its current frame.
     */
    public void setPaused(MainActivity act, boolean state) {
        if(state) {
            this.indicatorAnimation.stop();
            this.frameAnimation.stop();
        } else {
            this.indicatorAnimation.start();
            this.frameAnimation.start();
        }

    }

    /**
     * The int argument goes to addFrame as each frame's duration in milliseconds, so with
     * frameTime 50 the eight frames make a 400 ms cycle. SuppressLint NewApi quiets the lint check
     * for View.setBackground, which needs API 16.
     */
    @SuppressLint("NewApi")
    public void loadMusicFrames(int brightness) {
        this.frameAnimation = new AnimationDrawable();
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230849), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230850), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230851), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230852), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230853), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230854), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230855), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230857), brightness);
        // With one-shot off, the drawable wraps from the last frame back to the first instead of
        // halting on it.
        this.frameAnimation.setOneShot(false);
        // Setting the background replaces any loop an earlier loader put on this view, so only the
        // newest drawable is visible.
        this.frameView.setBackground(this.frameAnimation);
        this.frameAnimation.start();
    }

    /**
     * Eight strobe drawables share one duration, so a cycle lasts eight times the argument, e.g. 8
     * × 100 = 800 ms.
     */
    @SuppressLint("NewApi")
    public void loadStrobeFrames(int brightness) {
        this.frameAnimation = new AnimationDrawable();
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230822), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230823), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230824), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230825), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230826), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230827), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230828), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230830), brightness);
        this.frameAnimation.setOneShot(false);
        this.frameView.setBackground(this.frameAnimation);
        this.frameAnimation.start();
    }

    /**
     * Builds an eighteen-frame loop in which one drawable appears at positions 1, 4 and 16, so it
     * is shown three times per pass. With a 50 ms duration a full pass takes 18 × 50 = 900 ms.
     */
    @SuppressLint("NewApi")
    public void loadSoundFrames(int brightness) {
        this.frameAnimation = new AnimationDrawable();
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099678), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099685), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099684), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099691), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099839), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099683), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099690), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099679), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099686), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099681), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099688), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099680), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099687), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099753), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099682), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099689), brightness);
        this.frameAnimation.setOneShot(false);
        this.frameView.setBackground(this.frameAnimation);
        this.frameAnimation.start();
    }

    /**
     * Eight frames, all with the same duration, looping with no gap between passes.
     */
    @SuppressLint("NewApi")
    public void loadSosFrames(int brightness) {
        this.frameAnimation = new AnimationDrawable();
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230939), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230832), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230896), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230967), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230969), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230971), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230990), brightness);
        this.frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230998), brightness);
        this.frameAnimation.setOneShot(false);
        this.frameView.setBackground(this.frameAnimation);
        this.frameAnimation.start();
    }

    /**
     * animSpeed is the per-frame duration in milliseconds; onCreateView passes 100, which gives a
     * 400 ms cycle over four frames. The loop starts at once, before effectsToggle is checked.
     */
    @SuppressLint("NewApi")
    public void loadIndicatorFrames(int animSpeed) {
        this.indicatorAnimation = new AnimationDrawable();
        this.indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230818), animSpeed);
        this.indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230819), animSpeed);
        this.indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230820), animSpeed);
        this.indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230821), animSpeed);
        this.indicatorAnimation.setOneShot(false);
        this.indicatorView.setBackground(this.indicatorAnimation);
        this.indicatorAnimation.start();
    }
}
