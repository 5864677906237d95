// Stand-in for AppLovin MAX's load error (the SDK cannot be had here).
package com.applovin.mediation;

public interface MaxError {
}
