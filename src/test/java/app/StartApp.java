/*
 * Launches one activity under Robolectric and prints its view tree. start takes the activity from
 * the activity system property or, when that is empty, from the package's launch intent, then
 * drives it through setup and runs the main looper's due tasks. It then prints the window's decor
 * view and, when the latest dialog is showing, that dialog's views. print walks each tree depth
 * first, one line per view.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host and prints the views on its screen; not a test, so the normal test
 * run leaves it out (README). -Dactivity=class.Name starts another declared activity instead of
 * the launcher's.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName)
                : new Intent().setClassName(packageName, name);
        // The named class must be an Activity on the test classpath, or forName or asSubclass
        // throws and the run fails.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // This runs tasks that are already due, such as those posted during setup, and leaves
        // tasks posted with a delay queued.
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + type.getName());
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no entry name in the resources prints as its number instead.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = String.valueOf(view.getId());
            }
        }
        String visibility = view.getVisibility() == View.VISIBLE ? "visible"
                : view.getVisibility() == View.GONE ? "gone" : "invisible";
        // Subclasses of TextView, such as Button, also print their text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A visible TextView with id title and text Hi prints TextView title "Hi" visible, and a
        // view with no id leaves two spaces after its class name.
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + " " + visibility);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
