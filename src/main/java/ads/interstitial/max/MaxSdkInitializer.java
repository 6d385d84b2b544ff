package ads.interstitial.max;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import com.adkit.common.AdsConfig;

/**
 * Android application starter initializer.
 */
public class MaxSdkInitializer {

    /**
     * Initialize MAX SDK.
     *
     * @param application master application
     * @param adsConfig        ad config
     */
    public static void initialize(Application application, AdsConfig adsConfig) {
        // Any exception is printed and swallowed, so app startup continues without MAX.
        try {
            // Set before initializeSdk so initialization uses MAX mediation.
            AppLovinSdk.getInstance(application).setMediationProvider("max");

            // Set before initializeSdk too, so test devices get test ads from the start.
            AppLovinSdk.getInstance(application).getSettings().setTestDeviceAdvertisingIds(adsConfig.testDeviceIds);
            AppLovinSdk.initializeSdk(application, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

}
