/*
 * Launches MainActivity from the launcher intent and checks the main screen: the twelve icon tabs,
 * the mode buttons and frame-time seek bar that rebuild the frame animations of colorEffect4 and
 * colorEffect5, pause and resume, the sliding menu, the ad layout buttons, and the sound list with
 * its MediaPlayer. The mode flags, frameTime and mediaPlayer are static on MainActivity and
 * outlive any one activity, so the @Before method resets the flags and the sound test clears the
 * player. Frames are checked on their first frame and duration only.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Intent launcherIntent() {
        // Resolves the launcher intent from the manifest and fails unless it opens MainActivity,
        // so launch() starts the screen through its real entry point.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        // setup() drives the lifecycle up to resume; idling then runs the work posted to the main
        // looper during it, before the test inspects any view.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Before
    public void defaultModes() {
        // These statics survive from one test to the next, so each test starts with sound mode on,
        // the other three modes off and effects on.
        MainActivity.soundMode = true;
        MainActivity.strobeMode = false;
        MainActivity.sosMode = false;
        MainActivity.musicMode = false;
        MainActivity.effectsToggle = true;
    }

    // Each placeholder frame is one colour, so the colour at its centre tells which frame it is.
    static int colorOf(Drawable frame) {
        if (frame instanceof ColorDrawable) {
            return ((ColorDrawable) frame).getColor();
        }
        // A frame that is neither a ColorDrawable nor a BitmapDrawable fails here with
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) frame).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void assertFrames(MainActivity activity, AnimationDrawable animation, int firstFrameId, int duration) {
        // Only the first frame and its duration are compared with the drawable the mode should
        // start from.
        assertEquals(colorOf(activity.getResources().getDrawable(firstFrameId)), colorOf(animation.getFrame(0)));
        assertEquals(duration, animation.getDuration(0));
    }

    @Test
    public void launcherIntentShowsTwelveTabsWithIcons() {
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(12, tabs.getTabCount());
        for (int i = 0; i < 12; i++) {
            assertTrue(tabs.getTabAt(i).getCustomView() instanceof ImageView);
        }
    }

    @Test
    public void modeButtonsRebuildPagesWithSeekBarTime() {
        MainActivity activity = launch();
        // The bar is set before any mode is chosen, and every mode rebuilt afterwards must use 120
        // as its frame duration.
        activity.frameTimeBar.setProgress(120);
        // Each mode button is paired with the id of the drawable its first frame must match; that
        // id is passed to getDrawable, so it must exist in the built resources.
        int[][] modes = {{R.id.f2, 2131230822}, {R.id.f4, 2131230939}, {R.id.f3, 2131230849}, {R.id.f10, 2131099753}};
        for (int[] mode : modes) {
            activity.findViewById(mode[0]).performClick();
            assertFrames(activity, activity.colorEffect4.frameAnimation, mode[1], 120);
            // colorEffect5 is checked on duration only.
            assertEquals(120, activity.colorEffect5.frameAnimation.getDuration(0));
        }
        // Switching among these modes leaves the flags as the @Before method set them.
        assertTrue(MainActivity.soundMode);
        assertFalse(MainActivity.strobeMode || MainActivity.sosMode || MainActivity.musicMode);
    }

    @Test
    public void seekBarReappliesTheModeThatIsOn() {
        MainActivity activity = launch();
        activity.findViewById(R.id.f4).performClick();
        // Moving the bar while f4 is on saves 300 to frameTime and rebuilds the f4 animation with
        // it.
        activity.frameTimeBar.setProgress(300);
        assertEquals(300, MainActivity.frameTime);
        assertFrames(activity, activity.colorEffect4.frameAnimation, 2131230939, 300);
        assertEquals(300, activity.colorEffect5.frameAnimation.getDuration(0));
    }

    @Test
    public void pauseStopsThePagesAndTheNextTapStartsThem() {
        MainActivity activity = launch();
        // f19 toggles: the first tap stops the animations on both pages and the second tap
        // restarts them.
        View pause = activity.findViewById(R.id.f19);
        assertTrue(activity.colorEffect4.frameAnimation.isRunning());
        pause.performClick();
        assertFalse(activity.colorEffect4.frameAnimation.isRunning());
        assertFalse(activity.colorEffect5.indicatorAnimation.isRunning());
        pause.performClick();
        assertTrue(activity.colorEffect4.frameAnimation.isRunning());
        assertTrue(activity.colorEffect5.indicatorAnimation.isRunning());
    }

    private static float startOffsetY(Animation animation) {
        // Sizes of 100 for both the view and its parent make an offset given as a fraction of
        // either height read as 100; for example, 1.0 of the height reads as 100.
        animation.initialize(100, 100, 100, 100);
        Transformation transformation = new Transformation();
        // No start time is set yet, so time 0 becomes the start and the matrix holds the
        // animation's starting position.
        animation.getTransformation(0, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values[android.graphics.Matrix.MTRANS_Y];
    }

    @Test
    public void menuButtonSlidesTheMenuUpAndDown() {
        MainActivity activity = launch();
        View menu = activity.findViewById(R.id.f21);
        activity.findViewById(R.id.f18).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Opening starts the menu 100 below its place, so it slides up; closing starts it at 0, so
        // it slides down.
        assertEquals(100f, startOffsetY(menu.getAnimation()), 0.01f);
        activity.findViewById(R.id.f18).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(0f, startOffsetY(menu.getAnimation()), 0.01f);
    }

    @Test
    public void adButtonsShowHideAndSwapLayouts() {
        MainActivity activity = launch();
        View adLayout = activity.findViewById(R.id.f22);
        View bannerLayout = activity.findViewById(R.id.f8);
        // f1 toggles the ad layout; f7 swaps it with the banner layout, so exactly one of the two
        // is shown.
        activity.findViewById(R.id.f1).performClick();
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        activity.findViewById(R.id.f1).performClick();
        assertEquals(View.GONE, adLayout.getVisibility());
        activity.findViewById(R.id.f7).performClick();
        assertEquals(View.GONE, bannerLayout.getVisibility());
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        activity.findViewById(R.id.f7).performClick();
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());
        assertEquals(View.GONE, adLayout.getVisibility());
    }

    @Test
    public void soundListPlaysStopsAndOpensThePlayer() {
        // Every data source reports a 200 ms duration with no preparation delay, so a player can
        // be prepared and started at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The player is static; clearing it keeps a player left over from another test from being
        // taken for this test's player.
        MainActivity.mediaPlayer = null;
        MainActivity activity = launch();
        ListView list = activity.findViewById(R.id.colorlist);
        String[] names = activity.getResources().getStringArray(R.array.c_names);
        // The list must hold 15 rows; the text of row 3 must equal c_names at the same index.
        assertEquals(15, list.getAdapter().getCount());
        View row = list.getAdapter().getView(3, null, list);
        assertEquals(names[3], ((TextView) row.findViewById(R.id.input)).getText().toString());
        row.findViewById(R.id.show_last).performClick();
        // The first player is kept so its state can be checked after the second tap.
        MediaPlayer first = MainActivity.mediaPlayer;
        assertTrue(first.isPlaying());
        // A second tap releases the first player before the new sound plays.
        list.getAdapter().getView(5, null, list).findViewById(R.id.show_last).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        // f5 stops the current player without releasing it, so its state is STOPPED, not END.
        activity.findViewById(R.id.f5).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(MainActivity.mediaPlayer).getState());
        // By default Robolectric records the start even when no activity handles the action.
        activity.findViewById(R.id.f20).performClick();
        assertEquals("android.intent.action.MUSIC_PLAYER", shadowOf(activity).getNextStartedActivity().getAction());
        // With no music player installed, the tap starts nothing and does not crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes a start with no matching activity throw
        // ActivityNotFoundException, which the tap has to handle.
        activity.findViewById(R.id.f20).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
