// Stand-in for the Ad Manager interstitial SDK (not rebuilt): answers "no fill" unless a test makes it fill.
package com.elroren.common.ads.adx;

import com.adkit.common.ads.StandInInterstitial;

public class AdxInterstitial extends StandInInterstitial {
    public static AdxInterstitial of(String adUnitId) {
        return new AdxInterstitial();
    }
}
