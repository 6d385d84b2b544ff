package ads.interstitial.callback;

import com.elroren.common.ads.interf.nativetemplates.TemplateView;

/**
 * Listener on load native ad.
 */
public interface NativeAdListener {

    /**
     * There is no failure method, so only successful loads are reported.
     */
    void onLoaded(TemplateView templateView);

}
