package ads.common.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.elroren.common.ads.interf.nativetemplates.TemplateView;
import com.elroren.music.player.imusic.R;

import ads.interstitial.callback.NativeAdListener;

/**
 * Asks whether to leave the app.
 */
public class ExitDialogHelper {

    /**
     * Confirming runs callback; cancelling only closes the dialog. The dialog keeps room for a
     * native ad; nativeAdListener would get that view once one loaded, but no native placement is
     * configured, so the slot stays hidden and the listener is not called.
     */
    public static void show(Activity activity, NativeAdListener nativeAdListener, Runnable callback) {
        TemplateView templateView = new TemplateView(activity);
        templateView.setVisibility(View.GONE);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setView(templateView)
                .setPositiveButton(R.string.exit_confirm, (dialog, which) -> callback.run())
                .setNegativeButton(R.string.exit_cancel, null)
                .show();
    }

}
