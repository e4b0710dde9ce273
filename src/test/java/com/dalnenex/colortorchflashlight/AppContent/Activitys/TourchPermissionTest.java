/*
 * Tests walk the torch screen's permission flow. The explanation dialog is answered by clicking
 * its buttons, and each permission request is answered by calling onRequestPermissionsResult
 * directly, after checking the last request the shadow recorded. The permissions are asked for one
 * at a time: RECEIVE_SMS (110), CAMERA (100), READ_PHONE_STATE (120). A denial leads to a second
 * dialog whose positive button opens the app-details settings for a result. RecordingTourch stands
 * in for the screen so that the tests can see whether onPermissionsGranted was reached.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The torch screen's permission flow as a user meets it; Robolectric's shadows stand in for the
 * permission system.
 */
@RunWith(RobolectricTestRunner.class)
public class TourchPermissionTest {

    /** Records what PermissionActivity leaves to its subclasses. */
    public static class RecordingTourch extends Tourch {
        /**
         * Starts false and is set only by onPermissionsGranted, so it marks that the whole flow
         * completed.
         */
        boolean granted;

        @Override
        public void onPermissionsGranted() {
            granted = true;
        }
    }

    private static RecordingTourch launch() {
        // The intent names Tourch as the component, while the instance built is the recording
        // subclass. setup() runs the lifecycle, so the explanation dialog is already up when this
        // returns.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), Tourch.class.getName());
        return Robolectric.buildActivity(RecordingTourch.class, intent).setup().get();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets work posted by the click run before the test checks the next request or dialog.
        ShadowLooper.idleMainLooper();
    }

    /** Checks the request the screen made last, and answers it as the system does. */
    private static void answer(Activity activity, int requestCode, String permission, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Each request must carry the expected code and exactly one permission, which pins down
        // both the order and the one-at-a-time rule.
        assertEquals(requestCode, request.requestCode);
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        if (grant) {
            // The grant is recorded in the shadow app before the result is delivered, so the
            // permission already reads as granted while the screen handles the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        activity.onRequestPermissionsResult(requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void explanationDialogAsksForEachPermissionInTurn() {
        RecordingTourch activity = launch();
        click(AlertDialog.BUTTON_POSITIVE);
        answer(activity, 110, Manifest.permission.RECEIVE_SMS, true);
        // After two grants, granted must still be false: the flow only completes on the third
        // permission.
        answer(activity, 100, Manifest.permission.CAMERA, true);
        assertFalse(activity.granted);
        answer(activity, 120, Manifest.permission.READ_PHONE_STATE, true);
        assertTrue(activity.granted);
    }

    @Test
    public void explanationDialogsNegativeButtonFinishes() {
        Activity activity = launch();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDenialShowsTheDialogWhoseAllowOpensTheAppsDetails() {
        RecordingTourch activity = launch();
        click(AlertDialog.BUTTON_POSITIVE);
        answer(activity, 110, Manifest.permission.RECEIVE_SMS, false);
        click(AlertDialog.BUTTON_POSITIVE);
        // Allowing after a denial must start an activity for a result rather than a plain
        // activity; this takes that request from the shadow.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 2000 and the app-details action for this package's URI.
        assertEquals(2000, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.intent.getData());

        // Back from the settings with everything granted, the screen goes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(activity.permissions);
        // Hands the result back as if returning from settings; the screen must then treat all
        // permissions as held and call onPermissionsGranted.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(activity.granted);
    }

    @Test
    public void aDenialsDontAllowFinishes() {
        RecordingTourch activity = launch();
        click(AlertDialog.BUTTON_POSITIVE);
        answer(activity, 110, Manifest.permission.RECEIVE_SMS, false);
        // The negative button of the denial dialog finishes the screen, just as the one on the
        // explanation dialog does.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
