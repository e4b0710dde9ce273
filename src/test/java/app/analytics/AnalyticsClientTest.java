/*
 * Checks that AnalyticsClient, created on the Robolectric application, returns what it was given.
 * An event logged with a bundle comes back from queryEvents under its name and the same "job"
 * argument, and a user property appears in getUserProperties.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsClientTest {

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void eventsAndUserPropertiesComeBackThroughTheClient() {
        AnalyticsClient client = AnalyticsClient.create(RuntimeEnvironment.getApplication());
        client.logEvent("job", "torch_on", bundle("mode", "sos"));
        client.setUserProperty("job", "theme", "dark");
        List<Bundle> events = client.queryEvents("torch_on", "job");
        // Exactly one match means the single logEvent was stored once.
        assertEquals(1, events.size());
        assertEquals("sos", events.get(0).getString("mode"));
        assertEquals(Map.of("theme", "dark"), client.getUserProperties("job", "", false));
    }
}
