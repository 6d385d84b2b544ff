package ads.interstitial.callback;

/**
 * Callback when interstitial loaded.
 */
public interface InterstitialLoadListener {

    /**
     * loadFirst calls one of these once per load chain.
     */
    void onLoaded(Interstitial interstitialAd);
    void onFailed(String error);
}
