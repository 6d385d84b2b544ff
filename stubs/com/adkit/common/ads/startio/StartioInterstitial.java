// Stand-in for the Start.io interstitial SDK (not rebuilt): answers "no fill" unless a test makes it fill.
package com.adkit.common.ads.startio;

import com.adkit.common.ads.StandInInterstitial;

public class StartioInterstitial extends StandInInterstitial {
    public static StartioInterstitial create() {
        return new StartioInterstitial();
    }
}
