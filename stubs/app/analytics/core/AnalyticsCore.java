// Stand-in for the analytics SDK's core, which is not served: a small in-memory replacement with
// only the members AnalyticsClient calls. Events and user properties live in this process; the
// app instance id is made once and kept in the app's preferences, so it stays the same for the
// install.
package app.analytics.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.analytics.AnalyticsClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AnalyticsCore {
    private static final String SDK_VERSION = "1.0";
    private static AnalyticsCore instance;

    private final AnalyticsClient client = new AnalyticsClient(this);
    private final List<Object[]> events = new ArrayList<>();
    private final Map<String, Object[]> userProperties = new HashMap<>();
    private final Bundle defaultParameters = new Bundle();
    private final SharedPreferences preferences;
    private final long sessionId = System.currentTimeMillis();
    private final String deviceId = UUID.randomUUID().toString();
    private String clientId = UUID.randomUUID().toString();
    private String screenName;

    private AnalyticsCore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("analytics_core", 0);
    }

    public static synchronized AnalyticsCore getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsCore(context);
        }
        return instance;
    }

    /**
     * The shared core; an app id names its client, and a tag is logged as an event of origin.
     */
    public static synchronized AnalyticsCore getInstance(Context context, String origin, String tag, String appId, Bundle bundle) {
        AnalyticsCore core = getInstance(context);
        if (appId != null) {
            core.clientId = appId;
        }
        if (tag != null) {
            core.logEvent(origin, tag, bundle);
        }
        return core;
    }

    public AnalyticsClient getClient() {
        return client;
    }

    public synchronized void logEvent(String origin, String eventName, Bundle params) {
        Bundle event = applyEventParameters(params, true);
        events.add(new Object[]{origin, eventName, event});
    }

    /**
     * Logs the event with the current screen name added under "screen_name".
     */
    public void logScreenEvent(String origin, String eventName, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("screen_name", screenName);
        logEvent(origin, eventName, event);
    }

    public synchronized List<Bundle> queryEvents(String eventName, String origin) {
        List<Bundle> found = new ArrayList<>();
        for (Object[] event : events) {
            if (event[0].equals(origin) && event[1].equals(eventName)) {
                found.add(new Bundle((Bundle) event[2]));
            }
        }
        return found;
    }

    public synchronized int countEvents(String origin) {
        int count = 0;
        for (Object[] event : events) {
            if (event[0].equals(origin)) {
                count++;
            }
        }
        return count;
    }

    public synchronized void setUserProperty(String origin, String name, Object value) {
        userProperties.put(name, new Object[]{origin, value});
    }

    public synchronized void removeUserProperty(String name) {
        userProperties.remove(name);
    }

    /**
     * The properties of origin whose names start with the prefix; names starting with "_" are
     * internal and only given when asked for.
     */
    public synchronized Map<String, Object> getUserProperties(String origin, String propertyPrefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        for (Map.Entry<String, Object[]> entry : userProperties.entrySet()) {
            String name = entry.getKey();
            if (entry.getValue()[0].equals(origin) && name.startsWith(propertyPrefix)
                    && (includeInternal || !name.startsWith("_"))) {
                found.put(name, entry.getValue()[1]);
            }
        }
        return found;
    }

    /**
     * The user id is kept as the internal user property "_id" of origin "app".
     */
    public void setUserId(String userId) {
        setUserProperty("app", "_id", userId);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        this.screenName = screenName != null ? screenName : activity.getClass().getSimpleName();
    }

    public String getScreenName() {
        return screenName;
    }

    public synchronized void setDefaultParameters(Bundle bundle) {
        defaultParameters.clear();
        if (bundle != null) {
            defaultParameters.putAll(bundle);
        }
    }

    /**
     * With preview false the bundle's entries join the parameters every event carries; with
     * preview true nothing is kept, and the parameters an event with this bundle would carry are
     * given back.
     */
    public synchronized Bundle applyEventParameters(Bundle bundle, boolean preview) {
        if (!preview) {
            if (bundle != null) {
                defaultParameters.putAll(bundle);
            }
            return new Bundle(defaultParameters);
        }
        Bundle merged = new Bundle(defaultParameters);
        if (bundle != null) {
            merged.putAll(bundle);
        }
        return merged;
    }

    public synchronized String getAppInstanceId() {
        String id = preferences.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("app_instance_id", id).apply();
        }
        return id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }
}
