// Stand-in for the AppLovin MAX interstitial SDK (not rebuilt): answers "no fill" unless a test makes it fill.
package com.adkit.common.ads.max;

import com.adkit.common.ads.StandInInterstitial;

public class MaxInterstitial extends StandInInterstitial {
    public static MaxInterstitial of(String adUnitId) {
        return new MaxInterstitial();
    }
}
