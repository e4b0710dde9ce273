/*
 * Unit tests of ShakeDetector, which is fed events directly with a threshold of 30 and a listener
 * that records each callback by name. The accelerometer tests sleep for real between readings,
 * because the detector reads the real clock, so the gaps are wall-clock milliseconds. The
 * proximity test checks that callbacks fire only when the reading moves between far and near.
 */
package com.dalnenex.colortorchflashlight.AppContent.subfile;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    private final List<String> calls = new ArrayList<>();
    private final ShakeDetector detector = new ShakeDetector();
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    {
        detector.setThreshold(30);
        detector.setListener(new ShakeDetector.ShakeListener() {
            public void onShake() { calls.add("shake"); }
            public void onProximityFar() { calls.add("far"); }
            public void onProximityNear() { calls.add("near"); }
        });
    }

    /** One accelerometer reading of x after the given pause; the detector reads the real clock. */
    private void move(long afterMillis, float x) throws InterruptedException {
        Thread.sleep(afterMillis);
        detector.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0, 0}).build());
    }

    @Test
    public void threeStrongMovesCloseTogetherMakeOneShake() throws InterruptedException {
        // The readings 40, 0, 40, about 20 ms apart, make exactly one shake.
        move(0, 40);
        move(20, 0);
        move(20, 40);
        assertEquals(List.of("shake"), calls);
    }

    @Test
    public void weakMovesDoNotCount() throws InterruptedException {
        // Readings of 20 and 30 are not above the threshold of 30, so after 40, 20, 0, 30 there is
        // no shake; the strong 70 then completes one.
        move(0, 40);
        move(10, 20);
        move(10, 0);
        move(10, 30);
        assertEquals(List.of(), calls);
        move(10, 70);
        assertEquals(List.of("shake"), calls);
    }

    @Test
    public void aLongerGapStartsOver() throws InterruptedException {
        move(0, 40);
        move(20, 0);
        // After the 300 ms gap, the earlier 40 and 0 no longer count. The readings 40, 40, 0 that
        // follow make no shake, and a further 40 makes one.
        move(300, 40);
        move(20, 40);
        move(20, 0);
        assertEquals(List.of(), calls);
        move(20, 40);
        assertEquals(List.of("shake"), calls);
    }

    @Test
    public void proximityCallsOnlyOnChange() {
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // Repeated readings stay silent: 5, 5, 0, 0, 5 give far, near, far.
        for (float distance : new float[]{5, 5, 0, 0, 5}) {
            detector.onSensorChanged(SensorEventBuilder.newBuilder(proximity, new float[]{distance}).build());
        }
        assertEquals(List.of("far", "near", "far"), calls);
    }
}
