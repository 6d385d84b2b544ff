package ads.interstitial.callback;

import android.app.Activity;
import android.view.View;

/**
 * Api interface for banner.
 */
public interface BannerFactory {

    /**
     * Create banner view.
     *
     * @param outerContext master
     * @param callback    callback on result
     */
    View createView(Activity outerContext, BannerCallback callback);

}
