/*
 * Runs every screen in SCREENS under Robolectric in two cases and checks each screen's native ad
 * card. With no test ad set, the loading dialog must close after the main looper idles, the
 * interstitial field must stay null and the card must be hidden. After AdLoader.setTestAd supplies
 * the ad from filledAd, the ad view must be inflated into the screen's container with its text
 * bound and the icon hidden. Column 0 of the table gives the class that screen builds the
 * controller from, column 1 the card id and column 2 the container id.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnenex.colortorchflashlight.AppContent.subfile.CameraView;
import com.dalnenex.colortorchflashlight.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

/**
 * Ads on every screen, through the stand-ins: each screen's interstitial and native ad card.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Each screen with the ids of its native ad card and of the container inside it. */
    private static final Object[][] SCREENS = {
            {MainActivity.class, R.id.cradview, R.id.banner1},
            {sos_on_off.class, R.id.banner, R.id.fl_adplaceholder},
            {Tourch.class, R.id.adCardView, R.id.torchAdContainer},
            {Settings.class, R.id.adCardView, R.id.settingsAdContainer},
            {CameraView.class, R.id.adCardView, R.id.nativeAdedColorCameraView},
    };

    /**
     * Builds the controller without creating the activity, so each caller chooses how far to drive
     * the lifecycle: create() alone or the full setup(). The explicit intent names the row's
     * class, so the activity gets a component as it would when started normally.
     */
    private static ActivityController<? extends Activity> screen(Object[] row) {
        // Column 0 always holds an Activity class; the cast is unchecked because the table is
        // Object[][].
        Class<? extends Activity> type = (Class<? extends Activity>) row[0];
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), type.getName());
        return Robolectric.buildActivity(type, intent);
    }

    @Test
    public void noFillClosesTheLoadingDialogAndHidesTheCard() {
        for (Object[] row : SCREENS) {
            // Only create() runs here, so the loading dialog can be checked while it shows, before
            // any queued main-looper work has run.
            ActivityController<? extends Activity> controller = screen(row).create();
            // The private field is read by name, so renaming it in the activity breaks this test
            // at run time, not at compile time.
            ProgressDialog loading = ReflectionHelpers.getField(controller.get(), "loadingDialog");
            assertTrue(loading.isShowing());
            // Runs the queued main-looper work; the assertions after it expect the load to have
            // ended without an ad.
            ShadowLooper.idleMainLooper();
            // The class is the assertion message, so a failure names the screen it came from.
            assertFalse(row[0].toString(), loading.isShowing());
            assertNull(ReflectionHelpers.getField(controller.get(), "interstitialAd"));
            // A hidden card must be GONE, not INVISIBLE, so that it takes no layout space.
            assertEquals(View.GONE, controller.get().findViewById((Integer) row[1]).getVisibility());
        }
    }

    /** A filled ad without an icon, price, store, rating or advertiser, and with no video. */
    private static UnifiedNativeAd filledAd() {
        // Only the getters that the binding reads are overridden; the null icon lets the test
        // check that a missing icon hides its view.
        return new UnifiedNativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public NativeAd.Image getIcon() { return null; }
            public List<NativeAd.Image> getImages() {
                return Collections.singletonList(new NativeAd.Image() {
                    // One image of a single colour gives the image view something to draw.
                    public Drawable getDrawable() { return new ColorDrawable(0xFF2196F3); }
                });
            }
            public String getPrice() { return null; }
            public String getStore() { return null; }
            public Double getStarRating() { return null; }
            public String getAdvertiser() { return null; }
            public VideoController getVideoController() { return new VideoController(); }
        };
    }

    /**
     * A bound view that is not a TextView fails here with ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aFilledNativeAdIsBoundIntoTheCard() {
        for (Object[] row : SCREENS) {
            // Set before the screen is built, because the load starts in the lifecycle that
            // setup() drives.
            AdLoader.setTestAd(filledAd());
            // setup() runs create, start, resume and visible, unlike the create()-only run in the
            // no-fill test.
            Activity activity = screen(row).setup().get();
            ShadowLooper.idleMainLooper();
            ViewGroup container = activity.findViewById((Integer) row[2]);
            // The container must hold exactly one view, the ad; a second bind would show up as two
            // children.
            assertEquals(row[0].toString(), 1, container.getChildCount());
            UnifiedNativeAdView ad = (UnifiedNativeAdView) container.getChildAt(0);
            assertEquals("Headline", text(ad.getHeadlineView()));
            assertEquals("Body", text(ad.getBodyView()));
            assertEquals("Install", text(ad.getCallToActionView()));
            // The ad has no icon, so its icon view must be GONE.
            assertEquals(View.GONE, ad.getIconView().getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById((Integer) row[1]).getVisibility());
            // Clears the dialogs Robolectric recorded for this screen before the next row runs.
            ShadowDialog.reset();
        }
    }
}
