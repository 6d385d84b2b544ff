/*
 * Interstitial contract: load reports via a listener; show reports display, close or error.
 */
package ads.interstitial.callback;

import android.app.Activity;

/**
 * Api interface for interstitial.
 */
public interface Interstitial {

    Interstitial load(Activity outerContext, InterstitialLoadListener callback);

    void show(Activity outerContext, FullScreenCallback callback);

}
