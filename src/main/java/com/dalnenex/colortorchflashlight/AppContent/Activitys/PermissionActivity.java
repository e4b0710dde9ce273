package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalnenex.colortorchflashlight.R;

public class PermissionActivity extends androidx.appcompat.app.m_2 {
    public String packageName;

    public final String[] permissions = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.RECEIVE_SMS
    };
    public final int overlayRequestCode = 2000;
    Activity activity;

    CoordinatorLayout coordinatorLayout;

    /**
     * Reads a flag from the "camera_pref" preferences file; a missing key reads as false.
     */
    public static Boolean readBooleanPref(Context context, String str) {
        return context.getSharedPreferences("camera_pref", 0).getBoolean(str, false);
    }

    /**
     * Returns at once when the check already gives 0. Otherwise it shows the dialog if "ALLOWED"
     * is set, or else asks for CAMERA with request code 100.
     */
    private void requestCameraPermission() {

        if (androidx.core.content.a_2.a(this, android.Manifest.permission.CAMERA) == 0) {
            return;
        }
        // When "ALLOWED" is stored as true, the explanation dialog is shown instead of the system
        // request.
        if (readBooleanPref(this, "ALLOWED").booleanValue()) {
            showPermissionDialog();
        } else if (androidx.core.content.a_2.a(this, Manifest.permission.CAMERA) != 0) {
            if (androidx.core.app.b_2.a(this, Manifest.permission.CAMERA)) {
                androidx.core.app.b_2.a(this, new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                androidx.core.app.b_2.a(this, new String[]{Manifest.permission.CAMERA}, 100);
            }
        }
    }

    /**
     * Same flow as the camera request, but for READ_PHONE_STATE with request code 120.
     */
    private void requestPhoneStatePermission() {

        if (androidx.core.content.a_2.a(this, android.Manifest.permission.READ_PHONE_STATE) == 0) {
            return;
        }
        if (readBooleanPref(this, "ALLOWED").booleanValue()) {
            showPermissionDialog();
        } else if (androidx.core.content.a_2.a(this, Manifest.permission.READ_PHONE_STATE) != 0) {
            if (androidx.core.app.b_2.a(this, Manifest.permission.READ_PHONE_STATE)) {
                androidx.core.app.b_2.a(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 120);
            } else {
                androidx.core.app.b_2.a(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 120);
            }
        }
    }

    /**
     * Same flow as the camera request, but for RECEIVE_SMS with request code 110.
     */
    private void requestSmsPermission() {
        if (androidx.core.content.a_2.a(this, android.Manifest.permission.RECEIVE_SMS) == 0) {
            return;
        }
        if (readBooleanPref(this, "ALLOWED").booleanValue()) {
            showPermissionDialog();
        } else if (androidx.core.content.a_2.a(this, Manifest.permission.RECEIVE_SMS) != 0) {

            if (androidx.core.app.b_2.a(this, Manifest.permission.RECEIVE_SMS)) {
                androidx.core.app.b_2.a(this, new String[]{Manifest.permission.RECEIVE_SMS}, 110);
            } else {
                androidx.core.app.b_2.a(this, new String[]{Manifest.permission.RECEIVE_SMS}, 110);
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must tap one of its two buttons to close it.
     */
    private void showPermissionDialog() {
        final androidx.appcompat.app.l_2 create = new androidx.appcompat.app.l_2.a_2(this).a();
        create.setTitle("Alert");
        create.setCancelable(false);
        create.b(R.drawable.new_icon_start);
        create.a("App needs to access Permissions.");
        create.a(androidx.appcompat.app.l_2.BUTTON_NEGATIVE, "DON'T ALLOW", new FinishOnClickListener(this));
        create.a(androidx.appcompat.app.l_2.BUTTON_POSITIVE, "ALLOW", new ShowLayoutOnClickListener(this));
        create.show();
    }

    public void setActivity(Activity activity2) {
        this.activity = activity2;
    }

    /**
     * Requests at most one missing permission per call, in this order: SMS, then camera, then
     * phone state. The result handler calls this again to move on to the next one.
     */
    public void setCoordinatorLayout(CoordinatorLayout coordinatorLayout2) {
        this.coordinatorLayout = coordinatorLayout2;
        if (androidx.core.content.a_2.a(this,
                android.Manifest.permission.RECEIVE_SMS) != 0) {
            requestSmsPermission();
        } else if (androidx.core.content.a_2.a(this,
                android.Manifest.permission.CAMERA) != 0) {
            requestCameraPermission();
        } else if (androidx.core.content.a_2.a(this,
                android.Manifest.permission.READ_PHONE_STATE) !=0) {
            requestPhoneStatePermission();
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The result is acted on only for request code 2000, and only once every listed permission
        // is held.
        if (i == overlayRequestCode && allPermissionsGranted()) {
            onPermissionsGranted();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setActivity(this);
        this.packageName = getPackageName();
    }

    /**
     * Codes 100, 110 and 120 match the requests above. If the grant array is empty or the first
     * entry is not 0, the dialog is shown again.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i == 100) {
            if (iArr.length > 0 && iArr[0] == 0) {
                if (allPermissionsGranted()) {
                    onPermissionsGranted();
                } else {
                    // Moves on to the next missing permission in the order set by
                    // setCoordinatorLayout.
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

    /**
     * Returns true only if every entry in permissions passes the check. It returns false at the
     * first one that fails.
     */
    @SuppressLint({"NewApi", "WrongConstant"})
    public boolean allPermissionsGranted() {
        for (String str : permissions) {
            if (checkSelfPermission(str) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing here. Subclasses can override it to react once all permissions are held.
     */
    public void onPermissionsGranted() {
    }
}
