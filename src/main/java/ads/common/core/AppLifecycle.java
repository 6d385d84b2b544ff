package ads.common.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that ads show over, from its onCreate to its onDestroy.
 */
public class AppLifecycle {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void register(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void unregister(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

}
