// Stand-in for the MoPub interstitial SDK (not rebuilt): answers "no fill" unless a test makes it fill.
package com.adkit.common.ads.mopub;

import com.adkit.common.ads.StandInInterstitial;

public class MopubInterstitial extends StandInInterstitial {
    public static MopubInterstitial of(String adUnitId) {
        return new MopubInterstitial();
    }
}
