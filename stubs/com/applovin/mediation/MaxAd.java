// Stand-in for AppLovin MAX's loaded ad (the SDK cannot be had here).
package com.applovin.mediation;

public class MaxAd {
}
