package ads.interstitial.callback;

/**
 * Api callback for banner.
 */
public interface BannerCallback {

    /**
     * Receives the factory that created the view, not the view.
     */
    void onLoaded(BannerFactory factory);

    void onError(String error);

}
