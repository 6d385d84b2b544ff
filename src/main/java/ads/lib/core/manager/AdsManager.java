/*
 * Gives the app one entry point for interstitials and banners. getInstance keeps a single instance
 * bound to the application context, and init creates the InterstitialPreloader on first use. Every
 * preload and show method calls init first, so callers never need to call it themselves. preload
 * keeps a LiveData count of running loads: it goes up before each request and down in that
 * request's completion callback. loadBanner reads the configuration from AdManager and shows the
 * first enabled MAX unit of the placement key.
 */
package ads.lib.core.manager;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elroren.common.data.AdManagement;
import com.elroren.common.data.AdManager;
import com.elroren.common.data.AdUnitCollection;
import com.elroren.common.data.AdUnitItem;

import ads.interstitial.AdNetwork;
import ads.interstitial.InterstitialPreloader;
import ads.interstitial.callback.BannerCallback;
import ads.interstitial.callback.BannerFactory;
import ads.interstitial.callback.FullScreenCallback;
import ads.interstitial.max.MaxBannerFactory;

/**
 * The app's one ad facade: interstitials through InterstitialPreloader, banners through
 * MaxBannerFactory. Every callback runs once, whether an ad shows or not.
 */
public class AdsManager {

    /**
     * Created by the first getInstance call and reused afterwards; getInstance is synchronized, so
     * two threads cannot each create one.
     */
    private static AdsManager instance;

    private final Context context;
    /**
     * Starts at 0, so getValue never returns null in preload. LiveData.setValue, used here and in
     * the completion callback, may only be called on the main thread.
     */
    private final MutableLiveData<Integer> pendingLoads = new MutableLiveData<>(0);
    private InterstitialPreloader preloader;

    private AdsManager(Context context) {
        this.context = context;
    }

    public static synchronized AdsManager getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the singleton, which lives as long as the
            // process, holds no activity.
            instance = new AdsManager(context.getApplicationContext());
        }
        return instance;
    }

    public void init() {
        // Repeated calls keep the first preloader, so interstitials that are already loaded are
        // not lost.
        if (preloader == null) {
            preloader = new InterstitialPreloader(context);
        }
    }

    /**
     * The number of interstitial loads still running.
     */
    public LiveData<Integer> loadState() {
        return pendingLoads;
    }

    public void preload(Activity activity, String... adUnitKeys) {
        init();
        for (String adUnitKey : adUnitKeys) {
            // The count goes up before the request starts, so it cannot fall below zero even if
            // the callback runs at once. For example, preload(a, "x", "y") raises it 0→1→2, and
            // each completed load lowers it by one, back to 0.
            pendingLoads.setValue(pendingLoads.getValue() + 1);
            preloader.preloadWithCallback(activity, adUnitKey,
                    () -> pendingLoads.setValue(pendingLoads.getValue() - 1));
        }
    }

    public void showInterstitial(Activity activity, String adUnitKey, Runnable callback) {
        init();
        preloader.show(activity, adUnitKey, callback);
    }

    public void showWithCallback(Activity activity, String adUnitKey, FullScreenCallback callback) {
        init();
        preloader.showWithListener(activity, adUnitKey, true, callback);
    }

    /**
     * Puts the banner of the first enabled MAX unit of the key into the frame; on failure the frame
     * is emptied again.
     */
    public void loadBanner(Activity activity, FrameLayout frameLayout, String adUnitKey) {
        AdManager adManager = AdManager.getInstance(context);
        AdManagement adConfig = adManager.getAdManagement();
        // Without a configuration, with ads disabled or with no placements, the method returns and
        // leaves the frame untouched.
        if (adConfig == null || !adConfig.isEnable() || adConfig.getAdUnitResponse() == null) {
            return;
        }
        AdUnitCollection collection = adConfig.getAdUnitResponse().get(adUnitKey);
        if (collection == null || collection.getUnits() == null) {
            return;
        }
        for (AdUnitItem item : collection.getUnits()) {
            // fromValue ignores case and returns null for unknown names, so units of other or
            // unnamed networks are skipped.
            if (item.isEnable() && AdNetwork.fromValue(item.getAdNetwork()) == AdNetwork.MAX) {
                frameLayout.removeAllViews();
                frameLayout.addView(MaxBannerFactory.of(item.getAdUnit()).createView(activity, new BannerCallback() {
                    @Override
                    public void onLoaded(BannerFactory factory) {
                    }

                    @Override
                    public void onError(String error) {
                        // On error the frame is emptied and AdManager logs the failed unit. The
                        // loop has already returned, so no later unit of the key is tried.
                        frameLayout.removeAllViews();
                        adManager.onAdUnitFailed(adUnitKey, item);
                    }
                }));
                // Only the first enabled MAX unit is used, even if the key lists more.
                return;
            }
        }
    }

}
