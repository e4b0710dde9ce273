package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.dalnenex.colortorchflashlight.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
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
}
