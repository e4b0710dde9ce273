/*
 * Opens the Settings screen with the settings singleton's cached preferences cleared and checks
 * each of its three controls against the saved values. The brightness seek bar stores the battery
 * threshold, clamped at a floor. The alert switch is backed by ON_OFF_SWITCH and has a
 * confirmation dialog. The access switch asks before it opens the notification listener settings.
 * Every check reads values back through AppSettingsManager, so a control that changes on screen
 * without saving fails.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.dalnenex.colortorchflashlight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * One instance is shared by every test; its cached preferences are reset before each test.
     */
    private final AppSettingsManager settings = AppSettingsManager.getInstance();

    @Before
    public void freshSettings() {
        // Makes the singleton open the preferences again for this test's new application.
        settings.preferences = null;
    }

    private static Settings launch() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), Settings.class.getName());
        return Robolectric.buildActivity(Settings.class, intent).setup().get();
    }

    @Test
    public void seekBarStartsAtTheSavedThresholdAndSavesTheClampedValue() {
        // Saved before launch, so the bar's starting value has to come from the preferences.
        settings.putInt(RuntimeEnvironment.getApplication().getString(R.string.valueof_brightness), 40, RuntimeEnvironment.getApplication());
        Settings activity = launch();
        SeekBar seekBar = activity.findViewById(R.id.brightnessSeekBar);
        assertEquals(40, seekBar.getProgress());
        // 5 is below the floor of 10, so the bar is pushed back to 10, 10 is saved and the label
        // reads "10 %".
        seekBar.setProgress(5);
        assertEquals(10, seekBar.getProgress());
        assertEquals(10, settings.getInt(activity.getString(R.string.valueof_brightness), 0, activity));
        assertEquals("10 %", ((TextView) activity.findViewById(R.id.brightnessValue)).getText().toString());
        // 65 is within range and is saved unchanged.
        seekBar.setProgress(65);
        assertEquals(65, settings.getInt(activity.getString(R.string.valueof_brightness), 0, activity));
        assertEquals("65 %", activity.statusText.getText().toString());
    }

    @Test
    public void alertSwitchSavesItsStateAndTheDialogsCancelTurnsItOff() {
        Settings activity = launch();
        Switch alerts = activity.findViewById(R.id.alertSwitch);
        // Alerts are on when nothing has been saved.
        assertTrue(alerts.isChecked());
        alerts.performClick();
        assertFalse(settings.getBoolean(activity.getString(R.string.ON_OFF_SWITCH), true, activity));

        // Turning the switch on saves true and opens a dialog; cancelling it must close the
        // dialog, untick the switch and save false again.
        alerts.performClick();
        assertTrue(settings.getBoolean(activity.getString(R.string.ON_OFF_SWITCH), false, activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(alerts.isChecked());
        assertFalse(settings.getBoolean(activity.getString(R.string.ON_OFF_SWITCH), true, activity));
    }

    @Test
    public void accessSwitchOpensTheListenerSettingsOrTurnsBackOff() {
        Settings activity = launch();
        Switch access = activity.findViewById(R.id.accessSwitch);
        // Off by default; the tap sets pendingPermission and shows a dialog whose positive button
        // opens the listener settings by action.
        assertFalse(access.isChecked());
        access.performClick();
        assertTrue(activity.pendingPermission);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Unticked first, so that performClick ticks the switch again and reopens the dialog.
        access.setChecked(false);
        access.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button must untick the switch and clear pendingPermission.
        ShadowLooper.idleMainLooper();
        assertFalse(access.isChecked());
        assertFalse(activity.pendingPermission);
    }
}
