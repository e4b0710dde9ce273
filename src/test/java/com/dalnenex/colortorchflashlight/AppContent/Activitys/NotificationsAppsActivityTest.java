/*
 * Installs two launcher apps in Robolectric's package manager, opens NotificationsAppsActivity and
 * checks that its list shows them by label and that tapping a row ticks the row's checkbox. The
 * test then shows that the tick has an effect: a notification from each package is posted to a new
 * NotificationService, and only the ticked package may start CameraBlinkFlashServices. The
 * settings singleton's cached preferences are cleared and the battery is set to 90 of 100 first,
 * so the outcome depends on the tick alone and not on old preferences or the battery guard.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnenex.colortorchflashlight.AppContent.Services.CameraBlinkFlashServices;
import com.dalnenex.colortorchflashlight.AppContent.Services.NotificationService;
import com.dalnenex.colortorchflashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationsAppsActivityTest {

    /**
     * A package shows up in a launcher query only if it has an activity with a MAIN and LAUNCHER
     * filter; the label is set as nonLocalizedLabel, so no string resource is needed.
     */
    private static void installLauncherApp(Application app, String packageName, String label) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        // The activity name is built from the package; only its intent filter matters.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /**
     * Posts one notification with a ticker and reports whether the next started service is the
     * blink service; each call takes one entry from the started-service queue.
     */
    private static boolean flashesFor(NotificationService service, String packageName) {
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.tickerText = "Message";
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, notification.when));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return started != null && started.getComponent().getClassName().equals(CameraBlinkFlashServices.class.getName());
    }

    @Test
    public void listsLauncherAppsAndATapTurnsOneOnForTheNotificationFlash() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettingsManager.getInstance().preferences = null;
        // At 90% the battery guard does not block the flash.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 90).putExtra("scale", 100));
        installLauncherApp(app, "com.example.chat", "Chat");
        installLauncherApp(app, "com.example.mail", "Mail");

        Intent intent = new Intent().setClassName(app, NotificationsAppsActivity.class.getName());
        NotificationsAppsActivity activity = Robolectric.buildActivity(NotificationsAppsActivity.class, intent).setup().get();
        // The latest dialog shown while setup() ran must already be dismissed when setup()
        // returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ListView list = activity.findViewById(R.id.app_list);
        Map<String, Integer> rows = new HashMap<>();
        // Maps each row's label to its position, because the test does not fix the list order and
        // other apps may appear in it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.app_name);
            rows.put(name.getText().toString(), i);
        }
        assertTrue(rows.containsKey("Chat"));
        assertTrue(rows.containsKey("Mail"));

        android.view.View chat = list.getAdapter().getView(rows.get("Chat"), null, list);
        CheckBox enabled = chat.findViewById(R.id.app_enabled);
        assertFalse(enabled.isChecked());
        // Tapping the row itself, not the checkbox, must tick the box and turn the app on.
        chat.performClick();
        assertTrue(enabled.isChecked());

        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // Only the ticked package starts the blink service.
        assertTrue(flashesFor(service, "com.example.chat"));
        assertFalse(flashesFor(service, "com.example.mail"));
    }
}
