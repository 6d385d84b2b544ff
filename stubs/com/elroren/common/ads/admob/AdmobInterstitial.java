// Stand-in for the AdMob interstitial SDK (not rebuilt): answers "no fill" unless a test makes it fill.
package com.elroren.common.ads.admob;

import com.adkit.common.ads.StandInInterstitial;

public class AdmobInterstitial extends StandInInterstitial {
    public static AdmobInterstitial of(String adUnitId) {
        return new AdmobInterstitial();
    }
}
