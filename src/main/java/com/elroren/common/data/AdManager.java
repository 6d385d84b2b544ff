package com.elroren.common.data;

import android.content.Context;

import com.adkit.common.util.AdLog;
import com.elroren.music.player.imusic.R;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Holds the ad configuration read from the file shipped with the app (res/raw/ad_config.json).
 */
public class AdManager {

    private static AdManager instance;

    private AdManagement adManagement;

    private AdManager(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.ad_config);
                Scanner scanner = new Scanner(in, "UTF-8")) {
            adManagement = new AdManagement(scanner.useDelimiter("\\A").next());
        } catch (Exception e) {
            // Without a readable configuration no ad is loaded.
            AdLog.log("AdManager", "Ad configuration not read: " + e);
        }
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null when the configuration could not be read.
     */
    public AdManagement getAdManagement() {
        return adManagement;
    }

    /**
     * Replaces the configuration; only tests call this.
     */
    public void setAdManagement(AdManagement adManagement) {
        this.adManagement = adManagement;
    }

    public void onAdUnitFailed(String adUnitKey, AdUnitItem item) {
        AdLog.log("AdManager", "Ad unit failed: " + adUnitKey + " " + item.getAdNetwork() + " " + item.getAdUnit());
    }

}
