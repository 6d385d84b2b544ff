package com.adkit.common.util;

import android.util.Log;

/**
 * Debug log of the ad code.
 */
public class AdLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

}
