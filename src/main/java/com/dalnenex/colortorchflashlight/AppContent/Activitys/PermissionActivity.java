/*
 * Asks for camera, phone-state and SMS-receive permissions one at a time and reports when all
 * three are held. setCoordinatorLayout starts the chain by requesting the first missing one, in
 * the order SMS, camera, phone state. Each answer arrives in onRequestPermissionsResult, which
 * either calls onPermissionsGranted or calls setCoordinatorLayout again to ask for the next one. A
 * denial, or a set ALLOWED flag in the camera_pref preferences, brings up a blocking alert
 * instead. Its buttons are handled by FinishOnClickListener and OpenAppSettingsListener.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalnenex.colortorchflashlight.R;

public class PermissionActivity extends AppCompatActivity {
    public String packageName;

    public final String[] permissions = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.RECEIVE_SMS
    };
    public final int appSettingsRequestCode = 2000;
    /**
     * Set to this activity in onCreate through setActivity.
     */
    Activity activity;

    CoordinatorLayout coordinatorLayout;

    public static Boolean readBooleanPref(Context context, String str) {
        // Reads from the camera_pref file in private mode (0); a key that was never written reads
        // as false.
        return context.getSharedPreferences("camera_pref", 0).getBoolean(str, false);
    }

    /**
     * Requests CAMERA with request code 100, which onRequestPermissionsResult routes back here;
     * returns at once if it is already granted, since 0 is PERMISSION_GRANTED.
     */
    private void requestCameraPermission() {

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == 0) {
            return;
        }
        // With the ALLOWED flag set, no system prompt is made and the alert is shown instead.
        if (readBooleanPref(this, "ALLOWED").booleanValue()) {
            showPermissionDialog();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) {
            // Both branches send the same request, so the rationale check does not change what
            // happens.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            }
        }
    }

    /**
     * Same steps as the camera request, for READ_PHONE_STATE with request code 120.
     */
    private void requestPhoneStatePermission() {

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == 0) {
            return;
        }
        if (readBooleanPref(this, "ALLOWED").booleanValue()) {
            showPermissionDialog();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 120);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 120);
            }
        }
    }

    /**
     * Same steps again, for RECEIVE_SMS with request code 110.
     */
    private void requestSmsPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECEIVE_SMS) == 0) {
            return;
        }
        if (readBooleanPref(this, "ALLOWED").booleanValue()) {
            showPermissionDialog();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != 0) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECEIVE_SMS)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 110);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 110);
            }
        }
    }

    private void showPermissionDialog() {
        // Built non-cancelable, so back or an outside tap cannot close it and one of its two
        // buttons must be chosen.
        final AlertDialog create = new AlertDialog.Builder(this).create();
        create.setTitle("Alert");
        create.setCancelable(false);
        create.setIcon(R.drawable.new_icon_start);
        create.setMessage("App needs to access Permissions.");
        // Both button listeners receive this activity; what each button does is up to them.
        create.setButton(AlertDialog.BUTTON_NEGATIVE, "DON'T ALLOW", new FinishOnClickListener(this));
        create.setButton(AlertDialog.BUTTON_POSITIVE, "ALLOW", new OpenAppSettingsListener(this));
        create.show();
    }

    public void setActivity(Activity activity2) {
        this.activity = activity2;
    }

    public void setCoordinatorLayout(CoordinatorLayout coordinatorLayout2) {
        // Besides storing the layout, this is the entry point of the request chain, and the
        // results handler calls it again with the stored layout to move on to the next permission.
        this.coordinatorLayout = coordinatorLayout2;
        // Only the first missing permission is requested per call. For example, with SMS granted
        // and camera and phone state missing, camera is asked now and phone state only after the
        // camera grant comes back.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.RECEIVE_SMS) != 0) {
            requestSmsPermission();
        } else if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CAMERA) != 0) {
            requestCameraPermission();
        } else if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_PHONE_STATE) !=0) {
            requestPhoneStatePermission();
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 2000 is appSettingsRequestCode; onPermissionsGranted runs only if all three permissions
        // are now held, whatever the result code says.
        if (i == appSettingsRequestCode && allPermissionsGranted()) {
            onPermissionsGranted();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setActivity(this);
        this.packageName = getPackageName();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i == 100) {
            // An empty result array, as an interrupted request returns, counts as a denial and
            // shows the alert.
            if (iArr.length > 0 && iArr[0] == 0) {
                if (allPermissionsGranted()) {
                    onPermissionsGranted();
                } else {
                    // Another permission is still missing, so the chain asks for it next.
                    setCoordinatorLayout(coordinatorLayout);
                }

            } else {
                showPermissionDialog();
            }
        } else if (i == 110) {
            if (iArr.length > 0 && iArr[0] == 0) {
                if (allPermissionsGranted()) {
                    onPermissionsGranted();
                } else {
                    setCoordinatorLayout(coordinatorLayout);
                }
            } else {
                showPermissionDialog();
            }
        } else if (i == 120) {
            if (iArr.length > 0 && iArr[0] == 0) {
                if (allPermissionsGranted()) {
                    onPermissionsGranted();
                } else {
                    setCoordinatorLayout(coordinatorLayout);
                }

            } else {
                showPermissionDialog();
            }
        }

    }

    @SuppressLint({"NewApi", "WrongConstant"})
    public boolean allPermissionsGranted() {
        for (String str : permissions) {
            // Stops at the first permission not granted, so the result is true only when every
            // entry of permissions is held.
            if (checkSelfPermission(str) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called once all three permissions are held; it does nothing here, and being public and
     * non-final it can be overridden.
     */
    public void onPermissionsGranted() {
    }
}
