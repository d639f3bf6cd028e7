/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
 * app calls. It opens no connection and never fills an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner slot: loadAd gets no fill, so nothing is drawn. */
public class AdView extends FrameLayout {
    AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Empty body: no request goes out, whereas the SDK's AdView fetches an ad asynchronously.
     */
    public void loadAd(AdRequest request) {
    }
}
