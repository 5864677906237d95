// Stand-in for AppLovin MAX's interstitial listener (the SDK cannot be had here).
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);
}
