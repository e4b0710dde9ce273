/*
 * A thin facade over AnalyticsCore. Every method forwards its arguments to the wrapped core and
 * returns the core's result unchanged, adding no state or checks of its own. Clients are normally
 * obtained through the two static factories, which look up an AnalyticsCore for the Context and
 * return the client that core holds. createAndLog also passes an origin, tag, app id and Bundle
 * into that lookup.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.analytics.core.AnalyticsCore;

import java.util.List;
import java.util.Map;

public class AnalyticsClient {
    /**
     * The only state; set once in the constructor and read by every delegating method.
     */
    private final AnalyticsCore core;

    public AnalyticsClient(AnalyticsCore core) {
        this.core = core;
    }

    public static AnalyticsClient create(Context context) {
        // Returns whatever client the core instance holds, rather than building a new
        // AnalyticsClient here.
        return AnalyticsCore.getInstance(context).getClient();
    }

    public static AnalyticsClient createAndLog(Context context, String origin, String tag, String appId, Bundle bundle) {
        // Same as create, but the origin, tag, app id and bundle go to the core lookup as well.
        return AnalyticsCore.getInstance(context, origin, tag, appId, bundle).getClient();
    }

    public long getSessionId() {
        return this.core.getSessionId();
    }

    public List<Bundle> queryEvents(String eventName, String origin) {
        return this.core.queryEvents(eventName, origin);
    }

    public Map<String, Object> getUserProperties(String origin, String propertyPrefix, boolean includeInternal) {
        return this.core.getUserProperties(origin, propertyPrefix, includeInternal);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        this.core.setCurrentScreen(activity, screenName, screenClass);
    }

    /**
     * Passes false and discards the result. getEventParameters makes the same core call with true
     * and returns the Bundle, so the flag is the only difference between the two.
     */
    public void setEventParameters(Bundle bundle) {
        this.core.applyEventParameters(bundle, false);
    }

    public void setUserId(String userId) {
        this.core.setUserId(userId);
    }

    public void logEvent(String origin, String eventName, Bundle params) {
        this.core.logEvent(origin, eventName, params);
    }

    public void setUserProperty(String origin, String name, Object value) {
        this.core.setUserProperty(origin, name, value);
    }

    /**
     * Same call as setEventParameters but with the flag set to true, and the core's Bundle is
     * returned to the caller.
     */
    public Bundle getEventParameters(Bundle bundle) {
        return this.core.applyEventParameters(bundle, true);
    }

    public String getAppInstanceId() {
        return this.core.getAppInstanceId();
    }

    public void removeUserProperty(String name) {
        this.core.removeUserProperty(name);
    }

    public void logScreenEvent(String origin, String eventName, Bundle params) {
        this.core.logScreenEvent(origin, eventName, params);
    }

    public int countEvents(String origin) {
        return this.core.countEvents(origin);
    }

    public String getScreenName() {
        return this.core.getScreenName();
    }

    public void setDefaultParameters(Bundle bundle) {
        this.core.setDefaultParameters(bundle);
    }

    public String getClientId() {
        return this.core.getClientId();
    }

    public String getDeviceId() {
        return this.core.getDeviceId();
    }

    public String getSdkVersion() {
        return this.core.getSdkVersion();
    }
}
