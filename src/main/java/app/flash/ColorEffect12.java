/*
 * Builds two looping frame animations for an effect page and starts or stops them from the
 * activity's flags. onCreateView inflates the layout and gives topView a fixed loop. It picks
 * bottomView's loop from MainActivity's static mode flags, using MainActivity.frameTime as each
 * frame's duration, then lets setPaused start or stop both loops. Each load method replaces
 * bottomAnimation, and bottomView's background, with a new loop over its own id list.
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
 * Twelfth page: a fixed top strip and a bottom loop built from the frames the other pages share,
 * chosen from MainActivity's flags when the view is created.
 */
public class ColorEffect12 extends BaseFlashFragment implements PageContent {

    ImageView topView, bottomView, thirdView;
    public AnimationDrawable topAnimation, bottomAnimation;

    public ColorEffect12() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_effect_page, container, false);

        topView = rootView.findViewById(R.id.topView);
        // The field bottomView holds the view with id centreButton, while thirdView holds the one
        // with id bottomView; only topView and this view get animations here.
        bottomView = rootView.findViewById(R.id.centreButton);
        thirdView = rootView.findViewById(R.id.bottomView);

        // The loop uses 200 ms per frame, and its one id is listed twice, so it repeats a single
        // drawable.
        topAnimation = buildAnimation(topView, 200, 2131230970, 2131230970);

        // As on the other pages, the last true flag wins.
        if (MainActivity.soundMode) loadSoundFrames(MainActivity.frameTime);

        if (MainActivity.strobeMode) loadStrobeFrames(MainActivity.frameTime);

        if (MainActivity.sosMode) loadSosFrames(MainActivity.frameTime);

        if (MainActivity.musicMode) loadMusicFrames(MainActivity.frameTime);

        // buildAnimation has already started both loops, so this call changes something only when
        // effectsToggle is false, where it stops them at once.
        setPaused(null, !MainActivity.effectsToggle);
        return rootView;
    }

    /**
     * A true state stops both loops and a false state starts them; the activity is not used.
     */
    public void setPaused(MainActivity activity, boolean paused) {
        if (paused) {
            topAnimation.stop();
            bottomAnimation.stop();
        } else {
            topAnimation.start();
            bottomAnimation.start();
        }
    }

    // Music frames.
    public void loadMusicFrames(int frameDuration) {
        bottomAnimation = buildAnimation(bottomView, frameDuration, 2131230849, 2131230851, 2131230853, 2131230855, 2131230857);
    }

    // Strobe frames.
    public void loadStrobeFrames(int frameDuration) {
        bottomAnimation = buildAnimation(bottomView, frameDuration, 2131230822, 2131230824, 2131230826, 2131230828, 2131230830);
    }

    // Sound colours.
    public void loadSoundFrames(int frameDuration) {
        bottomAnimation = buildAnimation(bottomView, frameDuration, 2131099753, 2131099684, 2131099691, 2131099734, 2131099762, 2131099839);
    }

    // SOS frames.
    public void loadSosFrames(int frameDuration) {
        bottomAnimation = buildAnimation(bottomView, frameDuration, 2131230939, 2131230896, 2131230967, 2131230971, 2131230998);
    }

    @SuppressLint("NewApi")
    private AnimationDrawable buildAnimation(ImageView view, int frameDuration, int... frameIds) {
        AnimationDrawable animation = new AnimationDrawable();
        animation.setOneShot(false);
        for (int frameId : frameIds) {
            animation.addFrame(MyApplication.getInstance().getResources().getDrawable(frameId), frameDuration);
        }
        view.setBackground(animation);
        // Started here so a new loop runs as soon as it is set; setPaused can stop it afterwards.
        animation.start();
        return animation;
    }
}
