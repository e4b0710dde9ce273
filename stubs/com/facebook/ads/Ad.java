// Stand-in for the Facebook Audience Network SDK, which is not served: only the members this app
// calls. No ad is ever filled.
package com.facebook.ads;

public interface Ad {
}
