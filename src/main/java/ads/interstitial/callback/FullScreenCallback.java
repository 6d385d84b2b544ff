package ads.interstitial.callback;

/**
 * Api callback for interstitial.
 */
public interface FullScreenCallback {

    void onError(String error);

    /**
     * The preloader releases the ad and stamps lastShownTime here.
     */
    void onClosed();

    void onShown();

}
