package net.solrabex.tvaovivo;

import android.content.Context;
import android.os.Handler;

/**
 * Makes an ad due again (Splash.adShow) once its interval has passed, after loading again the
 * interstitials that were shown meanwhile.
 */
public class timer {
    public static final long intervalo = 5 * 60 * 1000;

    public timer(Context context) {
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Splash.interstitialAd != null && !Splash.interstitialAd.isReady()) {
                    Splash.interstitialAd.loadAd();
                }
                if (Splash.mMBBidNewInterstitialHandler != null && !Splash.mMBBidNewInterstitialHandler.isBidReady()) {
                    Splash.mMBBidNewInterstitialHandler.loadFromBid(Splash.BID_TOKEN);
                }
                Splash.adShow = true;
            }
        }, intervalo);
    }
}
