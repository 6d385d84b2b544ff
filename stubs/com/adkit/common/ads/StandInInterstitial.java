// Stand-in for the ad networks' interstitial SDKs (not rebuilt): the shared base of the five network stand-ins.
package com.adkit.common.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

import ads.interstitial.callback.FullScreenCallback;
import ads.interstitial.callback.Interstitial;
import ads.interstitial.callback.InterstitialLoadListener;

/**
 * Answers "no fill" to every load, unless a test's own call made its network fill; a filled ad
 * then reports shown and closed.
 */
public abstract class StandInInterstitial implements Interstitial {
    private static final Set<Class<?>> FILLING = new HashSet<>();

    private boolean loaded;

    /** Only a test calls this. */
    public static void setFills(Class<? extends StandInInterstitial> network, boolean fills) {
        if (fills) {
            FILLING.add(network);
        } else {
            FILLING.remove(network);
        }
    }

    @Override
    public Interstitial load(Activity outerContext, InterstitialLoadListener callback) {
        loaded = FILLING.contains(getClass());
        if (loaded) {
            callback.onLoaded(this);
        } else {
            callback.onFailed("no fill");
        }
        return this;
    }

    @Override
    public void show(Activity outerContext, FullScreenCallback callback) {
        if (!loaded) {
            callback.onError("not loaded");
            return;
        }
        loaded = false;
        callback.onShown();
        callback.onClosed();
    }
}
