// Stand-in for the AppLovin MAX SDK (not rebuilt): a served ad.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();
}
