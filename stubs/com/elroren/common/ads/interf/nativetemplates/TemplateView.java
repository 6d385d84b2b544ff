// Stand-in for the native ad template view of the ad SDK (not rebuilt): an empty frame for a native ad.
package com.elroren.common.ads.interf.nativetemplates;

import android.content.Context;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }
}
