/*
 * Shows a minimal two-frame flash page. onCreateView inflates the layout, puts a two-frame
 * indicator loop on the top image and a two-frame mode loop on the centre image. The mode loop is
 * picked by MainActivity's static flags, and the last true flag wins. Each loader builds a new
 * AnimationDrawable, sets it as the background and starts it; effectsToggle then keeps or stops
 * both, and setPaused toggles the same field objects later.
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

public class TorchAnimFragmentSimple extends BaseFlashFragment implements PageContent {

    /**
     * Public fields, null until onCreateView assigns them; the load methods and setPaused need
     * them set.
     */
    public ImageView indicatorView;
    public ImageView frameView;
    public ImageView headerView;
    public AnimationDrawable indicatorAnimation;
    public AnimationDrawable frameAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_effect_page, container, false);
        indicatorView = rootView.findViewById(R.id.topView);
        frameView = rootView.findViewById(R.id.centreButton);
        headerView = rootView.findViewById(R.id.bottomView);

        // Two frames at 100 ms make a 200 ms indicator cycle.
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

        // frameAnimation is assigned only by a mode loader, so this step relies on one of the
        // flags above being true.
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
     * true stops both drawables on their current frame, and false restarts them.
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
     * Alternates two drawables, each held for brightness milliseconds, so at 150 ms the pair
     * repeats every 300 ms.
     */
    @SuppressLint("NewApi")
    public void loadMusicFrames(int brightness) {
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230849), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230856), brightness);
        frameAnimation.setOneShot(false);

        // Attach the animation to the ImageView
        frameView.setBackground(frameAnimation);

        // Start the animation
        frameAnimation.start();
    }

    /**
     * Two strobe drawables swapping at the given interval; because both frames share one duration,
     * each image gets equal screen time.
     */
    @SuppressLint("NewApi")
    public void loadStrobeFrames(int brightness) {
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230822), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230829), brightness);
        frameAnimation.setOneShot(false);

        // Attach the animation to the ImageView
        frameView.setBackground(frameAnimation);

        // Start the animation
        frameAnimation.start();
    }

    /**
     * Two frames looped, with the argument as the per-frame duration, so one pass lasts twice the
     * argument.
     */
    @SuppressLint("NewApi")
    public void loadSoundFrames(int brightness) {
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099839), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131099692), brightness);
        frameAnimation.setOneShot(false);

        // Attach the animation to the ImageView
        frameView.setBackground(frameAnimation);

        // Start the animation
        frameAnimation.start();
    }

    /**
     * Two SOS drawables at equal duration, replacing any loop a previous loader set on the centre
     * view.
     */
    @SuppressLint("NewApi")
    public void loadSosFrames(int brightness) {
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230831), brightness);
        frameAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230997), brightness);
        frameAnimation.setOneShot(false);
        frameView.setBackground(frameAnimation);
        frameAnimation.start();
    }

    /**
     * Both frames are the same drawable, so the top view shows one fixed image even while the
     * drawable runs.
     */
    @SuppressLint("NewApi")
    public void loadIndicatorFrames(int animSpeed) {
        indicatorAnimation = new AnimationDrawable();
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230993), animSpeed);
        indicatorAnimation.addFrame(MyApplication.getInstance().getResources().getDrawable(2131230993), animSpeed);
        indicatorAnimation.setOneShot(false);

        // Attach the animation to the ImageView
        indicatorView.setBackground(indicatorAnimation);
        // Start the animation
        indicatorAnimation.start();
    }
}
