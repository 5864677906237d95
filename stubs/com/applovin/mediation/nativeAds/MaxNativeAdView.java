// Stand-in for AppLovin MAX's native ad view (the SDK cannot be had here): a plain label.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.TextView;

public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(Context context) {
        super(context);
        setText("Anúncio");
    }
}
