package ads.lib.core.manager;

import android.content.Context;

import ads.interstitial.PlayerManager;

/**
 * The name the player sheet uses for the app's one ad facade.
 */
public class AdsManager {

    public static PlayerManager getInstance(Context context) {
        return PlayerManager.getInstance(context);
    }

}
