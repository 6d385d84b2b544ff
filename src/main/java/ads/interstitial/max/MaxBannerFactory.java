/*
 * Builds an AppLovin MAX banner view for one ad unit id, sized full width by the shared banner
 * height, and starts loading it at once. The view is returned before the load completes. The
 * outcome arrives later through the BannerCallback: this factory on success, or a message carrying
 * the MAX error code on load or display failure.
 */
package ads.interstitial.max;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import com.adkit.common.Dimens;
import ads.interstitial.callback.BannerCallback;
import ads.interstitial.callback.BannerFactory;
import com.adkit.common.util.AdLog;

/**
 * Android application max banner factory.
 */
public class MaxBannerFactory implements BannerFactory {

    public final String adUnitId;

    public MaxBannerFactory(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxBannerFactory of(String adUnitId) {
        return new MaxBannerFactory(adUnitId);
    }

    @Override
    public View createView(Activity activity, BannerCallback callback) {
        // With no unit id nothing is built and the callback is never invoked, so the caller gets
        // only the null return.
        if (adUnitId == null) {
            return null;
        }
        
        MaxAdView adView = new MaxAdView(adUnitId, activity);

        // Converts the banner height dimension resource to pixels; the width spans the parent.
        int heightPx = activity.getResources().getDimensionPixelSize(Dimens.bannerHeight);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx);

        adView.setLayoutParams(params);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AdLog.log("Max", "MaxBannerAdvertisement onAdLoaded: ");
                ad.getNetworkName();
                // Success hands back the factory, not the view; the view is the one already
                // returned from createView.
                callback.onLoaded(MaxBannerFactory.this);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                AdLog.log("Max", "MaxBannerAdvertisement onAdLoadFailed: " + error.getMessage());
                // Only the numeric error code reaches the caller; the message text goes to the
                // log.
                callback.onError("Load failed " + error.getCode());

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AdLog.log("Max", "MaxBannerAdvertisement onAdDisplayFailed: " + error.getMessage());

                // Display failures reach the same onError as load failures and are told apart only
                // by the message prefix.
                callback.onError("Displayed failed " + error.getCode());
            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });

        // Load the ad
        adView.loadAd();

        // Returned while loading is still in progress, so the caller can attach the view right
        // away.
        return adView;
    }
    
}
