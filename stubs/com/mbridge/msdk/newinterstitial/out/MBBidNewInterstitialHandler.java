// Stand-in for Mintegral's bid interstitial (the SDK cannot be had here): no network; a load makes
// it ready, a show needs another load. Its screen is the host's: the app goes on when it resumes.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidNewInterstitialHandler {
    private boolean ready;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
    }

    public void loadFromBid(String bidToken) {
        ready = true;
    }

    public boolean isBidReady() {
        return ready;
    }

    public void showFromBid() {
        ready = false;
    }
}
