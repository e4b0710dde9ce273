// Stand-in for the Google Mobile Ads SDK (play-services-ads 19), which is not served: only the
// members this app calls.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain frame here that never shows ad media, unlike the SDK.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
