/*
 * Keeps at most one loaded interstitial per ad unit key and shows it once enough time has passed
 * since the last close. preloadWithCallback reads the configuration from AdManager and throttles
 * requests with a per-key counter. loadFirst then walks a copy of the key's units, builds a
 * network-specific Interstitial through createAd, and falls through to the next enabled unit on
 * each failure. A successful load is stored in loadedAds. The show methods take it from there,
 * enforce the interval, and on close clear the entry, stamp lastShownTime and optionally start the
 * next preload.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elroren.common.ads.admob.AdmobInterstitial;
import com.elroren.common.ads.adx.AdxInterstitial;
import com.elroren.common.data.AdManagement;
import com.elroren.common.data.AdManager;
import com.elroren.common.data.AdUnitCollection;
import com.elroren.common.data.AdUnitItem;

import ads.interstitial.callback.InterstitialLoadListener;
import ads.interstitial.callback.Interstitial;
import ads.interstitial.callback.FullScreenCallback;
import com.adkit.common.ads.max.MaxInterstitial;
import com.adkit.common.ads.mopub.MopubInterstitial;
import com.adkit.common.ads.startio.StartioInterstitial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Preloads interstitial ads per ad unit key and shows them, respecting the configured ad interval.
 */
public class InterstitialPreloader {
    /**
     * Singleton obtained from the context. It supplies the ad configuration and is told about each
     * unit that fails to load.
     */
    private final AdManager adManager;
    /**
     * Requests seen per key by shouldLoad. After a hit on the next threshold, the stored value is
     * reset to the collection's first value, not to zero.
     */
    private final Map<String, Integer> requestCounts = new HashMap<>();
    /**
     * Holds at most one ready ad per key. An entry is added only on a successful load and removed
     * only when that ad is closed, so preloadWithCallback skips loading while one is cached.
     */
    private final Map<String, Interstitial> loadedAds = new HashMap<>();
    /**
     * Epoch millis of the last close. Starting at zero makes now minus this value far larger than
     * any interval, so the first show is never blocked by the interval.
     */
    private long lastShownTime = 0L;
    /**
     * Set when an ad reports onShown and cleared on its onClosed or onError.
     */
    private boolean showing = false;

    public InterstitialPreloader(Context context) {
        this.adManager = AdManager.getInstance(context);
    }

    /**
     * Maps the item's network to the matching Interstitial implementation; Start.io is built
     * without the unit id. A null item or a network matching none of the five branches yields
     * null, which loadFirst reports as a failure.
     */
    private Interstitial createAd(AdUnitItem item) {
        if (item == null) {
            return null;
        }

        AdNetwork adNetwork = AdNetwork.fromValue(item.getAdNetwork());

        if (adNetwork == AdNetwork.ADMOB) {
            return AdmobInterstitial.of(item.getAdUnit());
        }
        if (adNetwork == AdNetwork.MOPUB) {
            return MopubInterstitial.of(item.getAdUnit());
        }
        if (adNetwork == AdNetwork.MAX) {
            return MaxInterstitial.of(item.getAdUnit());
        }
        if (adNetwork == AdNetwork.STARTIO) {
            return StartioInterstitial.create();
        }
        if (adNetwork == AdNetwork.AD_MANAGER) {
            return AdxInterstitial.of(item.getAdUnit());
        }

        return null;
    }

    /**
     * Returns the unit collection for the key only when ads are enabled, the key is non-empty and
     * the response map has an entry for it. Every other case yields null, so the caller ends
     * early.
     */
    private AdUnitCollection getCollection(AdManagement adConfig, String adUnitKey) {
        if (!adConfig.isEnable()) {
            return null;
        }

        if (adUnitKey == null || adUnitKey.isEmpty()) {
            return null;
        }

        Map<String, AdUnitCollection> adUnitResponse = adConfig.getAdUnitResponse();
        if (adUnitResponse == null || !adUnitResponse.containsKey(adUnitKey)) {
            return null;
        }

        return adUnitResponse.get(adUnitKey);
    }

    /**
     * Picks the first item in list order whose isEnable is true. Disabled items stay in the list
     * and are passed over on every call; null or empty input gives null.
     */
    private AdUnitItem firstEnabledItem(List<AdUnitItem> adItems) {
        if (adItems == null || adItems.isEmpty()) {
            return null;
        }
        for (AdUnitItem item : adItems) {
            if (item.isEnable()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Loads the first enabled unit; on failure the unit is dropped and the next one is tried.
     */
    private void loadFirst(Activity activity, String adUnitKey, List<AdUnitItem> adItems,
            InterstitialLoadListener listener) {
        // Both exits below end the fallback chain with a single failure to the outer listener.
        // When the chosen item cannot be built, it is not removed, so the remaining units are not
        // tried.
        final AdUnitItem adItem = firstEnabledItem(adItems);
        if (adItem == null) {
            if (listener != null) {
                listener.onFailed("Ad was not configured");
            }
            return;
        }

        Interstitial interstitialAd = createAd(adItem);
        if (interstitialAd == null) {
            if (listener != null) {
                listener.onFailed("Ad was not configured");
            }
            return;
        }

        Log.d("THPreloadInterstitial", "loadAds: " + adItem.getAdNetwork());
        interstitialAd.load(activity, new InterstitialLoadListener() {
            @Override
            public void onLoaded(Interstitial ad) {
                Log.d("THPreloadInterstitial", "onAdLoaded: " + adItem.getAdNetwork());
                listener.onLoaded(ad);
            }

            @Override
            public void onFailed(String error) {
                Log.d("THPreloadInterstitial", "onAdFailedToLoad: " + adItem.getAdNetwork() + " " + error);
                // Removing the failed item from the list, which is the caller's own copy, makes
                // the recursive call pick the next enabled item. For example, units [A, B] with A
                // failing leaves [B], and a B failure leaves [], so the chain ends with onFailed.
                adItems.remove(adItem);
                adManager.onAdUnitFailed(adUnitKey, adItem);
                loadFirst(activity, adUnitKey, adItems, listener);
            }
        });
    }

    /**
     * Counts requests for the key; true on the configured first request and whenever the
     * count reaches next, which resets the count to first.
     */
    private boolean shouldLoad(String adUnitKey, AdUnitCollection collection) {
        // Trace with first = 1 and next = 3. Call one counts 1, equals first, and returns true.
        // Call two counts 2 and returns false. Call three counts 3, reaches next, resets to 1 and
        // returns true. Call four counts 2 again, so after the first load every second request
        // loads.
        Integer requestCount = requestCounts.get(adUnitKey);
        if (requestCount == null) requestCount = 0;
        requestCount++;
        requestCounts.put(adUnitKey, requestCount);

        if (requestCount == collection.getFirst()) {
            return true;
        }
        if (requestCount >= collection.getNext()) {
            requestCounts.put(adUnitKey, collection.getFirst());
            return true;
        }
        return false;
    }

    /**
     * Returns {@code true} if interstitial ad is showing.
     */
    public boolean isShowing() {
        // True from the moment an ad reports it is shown until it closes or reports an error.
        return showing;
    }

    /**
     * Preload ads.
     *
     * @param activity master activity
     * @param adUnitKey ad unit key
     */
    public void preload(Activity activity, String adUnitKey) {
        // Runs the same flow as preloadWithCallback, with no completion callback.
        preloadWithCallback(activity, adUnitKey, null);
    }

    /**
     * Preload ads with callback.
     *
     * @param activity master activity
     * @param adUnitKey ad unit key
     * @param callback callback after preload success or failed
     */
    public void preloadWithCallback(Activity activity, final String adUnitKey, final Runnable callback) {
        Log.d("THPreloadInterstitial", "load ads: " + adUnitKey);

        // The callback runs once on each early exit here; otherwise it runs from the load listener
        // when the fallback chain ends in a load or a failure.
        AdManagement adConfig = adManager.getAdManagement();
        if (adConfig == null || !adConfig.isEnable()) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        AdUnitCollection adCollection = getCollection(adConfig, adUnitKey);
        if (adCollection == null) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        // Copies the configured units because loadFirst removes failed items from the list it is
        // given.
        List<AdUnitItem> units = new ArrayList<>();
        if (adCollection.getUnits() != null) {
            units.addAll(adCollection.getUnits());
        }
        // shouldLoad runs before the cached-ad check below, so a preload call while an ad is
        // already waiting still advances the request counter.
        if (units.isEmpty() || !shouldLoad(adUnitKey, adCollection)) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        if (loadedAds.containsKey(adUnitKey)) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        // This listener only stores the ad and runs the callback; retries across units happen
        // inside loadFirst.
        loadFirst(activity, adUnitKey, units, new InterstitialLoadListener() {
            @Override
            public void onLoaded(Interstitial ad) {
                Log.d("THPreloadInterstitial", "on Ad loaded" + adUnitKey);
                loadedAds.put(adUnitKey, ad);
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onFailed(String error) {
                Log.d("THPreloadInterstitial", "onAdFailedToLoad" + adUnitKey);
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Show interstitial ad.
     *
     * @param activity master activity
     */
    public void show(Activity activity, final String adUnitKey, Runnable callback) {
        // Passes preloadNext as true, so the same key is preloaded again after the ad closes.
        showWithCallback(activity, adUnitKey, true, callback);
    }

    /**
     * Show interstitial ad.
     *
     * @param activity master activity
     * @param adUnitKey ad unit key
     * @param preloadNext preload next the same ads on dismiss
     */
    public void showWithListener(Activity activity, final String adUnitKey, boolean preloadNext,
            FullScreenCallback listener) {
        // Gates in order: a cached ad must exist, then the time since the last close must reach
        // the configured interval. Each rejection is reported through onError and leaves the
        // cached ad in place.
        if (loadedAds.containsKey(adUnitKey)) {
            Interstitial ad = loadedAds.get(adUnitKey);
            if (ad == null) {
                if (listener != null) {
                    listener.onError("No ads found");
                }
                return;
            }

            // Defaults to 30 seconds when there is no ad config. Otherwise the interval is
            // configured in seconds, so 45 becomes 45000 ms, and a close 20000 ms ago is rejected.
            long requiredInterval = 30000L;

            AdManagement adConfig = adManager.getAdManagement();
            if (adConfig != null && adConfig.getAdConfig() != null) {
                requiredInterval = adConfig.getAdConfig().getAdInterval() * 1000L;
            }

            long currentInterval = System.currentTimeMillis() - lastShownTime;
            if (currentInterval < requiredInterval) {
                if (listener != null) {
                    listener.onError("Did not match ad interval");
                }
                return;
            }

            ad.show(activity, new FullScreenCallback() {
                @Override
                public void onError(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                    showing = false;
                }
                @Override
                public void onClosed() {
                    showing = false;
                    // The cached entry is dropped only on close, so an ad that reports an error
                    // while showing stays in loadedAds and can be offered again.
                    loadedAds.remove(adUnitKey);
                    lastShownTime = System.currentTimeMillis();
                    // The next preload starts before the caller's onClosed, and it still goes
                    // through shouldLoad, so it may be throttled and leave no ad cached.
                    if (preloadNext) {
                        preload(activity, adUnitKey);
                    }
                    if (listener != null) {
                        listener.onClosed();
                    }
                }
                @Override
                public void onShown() {
                    showing = true;
                    if (listener != null) {
                        listener.onShown();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError("No ads found");
            }
        }
    }

    /**
     * Show interstitial ad.
     *
     * @param activity master activity
     * @param adUnitKey ad unit key
     * @param preloadNext preload next the same ads on dismiss
     */
    public void showWithCallback(Activity activity, final String adUnitKey, boolean preloadNext,
            final Runnable callback) {
        // Uses the same gates and interval as showWithListener, but the single Runnable stands in
        // for every outcome. It runs when no ad is cached, when the interval blocks, on a show
        // error, or once the ad is shown, and not on close.
        if (loadedAds.containsKey(adUnitKey)) {
            Interstitial ad = loadedAds.get(adUnitKey);
            if (ad == null) {
                callback.run();
                return;
            }

            long requiredInterval = 30000L;

            AdManagement adConfig = adManager.getAdManagement();
            if (adConfig != null && adConfig.getAdConfig() != null) {
                requiredInterval = adConfig.getAdConfig().getAdInterval() * 1000L;
            }

            long currentInterval = System.currentTimeMillis() - lastShownTime;
            if (currentInterval < requiredInterval) {
                callback.run();
                return;
            }

            ad.show(activity, new FullScreenCallback() {
                @Override
                public void onError(String error) {
                    callback.run();
                    showing = false;
                }
                @Override
                public void onClosed() {
                    showing = false;
                    loadedAds.remove(adUnitKey);
                    // The close still updates the cache and timestamp as in showWithListener, but
                    // nothing is notified, since the callback already ran at onShown.
                    lastShownTime = System.currentTimeMillis();
                    if (preloadNext) {
                        preload(activity, adUnitKey);
                    }
                }
                @Override
                public void onShown() {
                    showing = true;
                    callback.run();
                }
            });
        } else {
            callback.run();
        }
    }
}
