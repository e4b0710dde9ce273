package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
        assertEquals(1, events.size());
        assertEquals("sos", events.get(0).getString("mode"));
        assertEquals(Map.of("theme", "dark"), client.getUserProperties("job", "", false));
    }

    @Test
    public void oneSharedCoreAndClient() {
        AnalyticsClient client = AnalyticsClient.create(RuntimeEnvironment.getApplication());
        AnalyticsClient logged = AnalyticsClient.createAndLog(RuntimeEnvironment.getApplication(), "start", "opened", "client-1", bundle("from", "launcher"));
        assertSame(client, logged);
        assertEquals("client-1", client.getClientId());
        assertEquals("launcher", client.queryEvents("opened", "start").get(0).getString("from"));
        assertEquals(client.getAppInstanceId(), logged.getAppInstanceId());
    }

    @Test
    public void queriesFilterByNameAndOrigin() {
        AnalyticsClient client = AnalyticsClient.create(RuntimeEnvironment.getApplication());
        client.logEvent("query", "a", null);
        client.logEvent("query", "b", null);
        client.logEvent("auto", "a", null);
        assertEquals(1, client.queryEvents("a", "query").size());
        assertEquals(2, client.countEvents("query"));
        assertEquals(1, client.countEvents("auto"));
    }

    @Test
    public void userPropertiesFilterByPrefixAndHideInternalOnes() {
        AnalyticsClient client = AnalyticsClient.create(RuntimeEnvironment.getApplication());
        client.setUserId("user-7");
        client.setUserProperty("app", "flash_mode", "sos");
        client.setUserProperty("app", "colour", "red");
        client.setUserProperty("other", "flash_speed", 3);
        assertEquals(Map.of("flash_mode", "sos"), client.getUserProperties("app", "flash", false));
        assertEquals("user-7", client.getUserProperties("app", "_", true).get("_id"));
        assertTrue(client.getUserProperties("app", "_", false).isEmpty());
        client.removeUserProperty("flash_mode");
        assertTrue(client.getUserProperties("app", "flash", false).isEmpty());
    }

    @Test
    public void eventParametersJoinEveryEventAndScreenEventsCarryTheScreen() {
        AnalyticsClient client = AnalyticsClient.create(RuntimeEnvironment.getApplication());
        client.setDefaultParameters(bundle("version", "1"));
        client.setEventParameters(bundle("source", "tab"));
        Bundle preview = client.getEventParameters(bundle("extra", "x"));
        assertEquals("1", preview.getString("version"));
        assertEquals("x", preview.getString("extra"));
        client.setCurrentScreen(null, "Main", "MainActivity");
        client.logScreenEvent("screen", "view", bundle("page", "3"));
        Bundle event = client.queryEvents("view", "screen").get(0);
        assertEquals("Main", event.getString("screen_name"));
        assertEquals("tab", event.getString("source"));
        assertNull(event.getString("extra"));
        assertEquals("Main", client.getScreenName());
    }
}
