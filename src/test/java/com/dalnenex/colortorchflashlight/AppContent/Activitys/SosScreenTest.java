/*
 * Robolectric tests of the SOS screen. The first checks that the close button reads the exitSOS
 * string and that clicking it finishes the activity. The second swaps in a short pattern before
 * the activity is set up, then polls the parent layout's background in real time while idling the
 * main looper. It expects one colour step per pattern entry, alternating from black, and the
 * flashing flag cleared once the run is over.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import com.dalnenex.colortorchflashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SosScreenTest {

    /**
     * Only builds the controller, so a caller can still change fields on the instance before
     * setup() creates the activity. The intent names the class explicitly.
     */
    private static ActivityController<sos_on_off> sosScreen() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), sos_on_off.class.getName());
        return Robolectric.buildActivity(sos_on_off.class, intent);
    }

    @Test
    public void closeButtonReadsExitSosAndFinishes() {
        sos_on_off activity = sosScreen().setup().get();
        Button close = activity.findViewById(R.id.CloseButton);
        assertEquals(activity.getString(R.string.exitSOS), close.getText().toString());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backgroundAlternatesOneStepPerPatternEntryThenStops() throws InterruptedException {
        ActivityController<sos_on_off> controller = sosScreen();
        // A short pattern of the same kind, so that the whole run fits in the test.
        ReflectionHelpers.setField(controller.get(), "pattern", new int[]{150, 150, 150, 150, 150});
        controller.setup();
        List<Integer> colours = new ArrayList<>();
        // The window is three seconds of wall-clock time; five entries of 150 ms take about 750
        // ms, which leaves slack for the run to finish.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            // Runs the work pending on the main looper, so the colour changes the screen posts
            // take effect between polls.
            ShadowLooper.idleMainLooper();
            ColorDrawable background = (ColorDrawable) controller.get().findViewById(R.id.ParentLayout).getBackground();
            // A colour is recorded only when it differs from the last one recorded, so a step seen
            // by many polls counts once; a null background, before any colour is set, is skipped.
            if (background != null && (colours.isEmpty() || colours.get(colours.size() - 1) != background.getColor())) {
                colours.add(background.getColor());
            }
            Thread.sleep(10);
        }
        // Five entries give five steps, starting black: black, white, black, white, black.
        assertEquals(List.of(0xFF000000, 0xFFFFFFFF, 0xFF000000, 0xFFFFFFFF, 0xFF000000), colours);
        // A false flashing flag after the window shows that the run stopped rather than looping.
        assertFalse((Boolean) ReflectionHelpers.getField(controller.get(), "flashing"));
    }
}
