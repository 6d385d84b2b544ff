package common.notification.defaults;

/**
 * Icons used when the app has no icon of its own for a notification.
 */
public class DefaultIcons {

    public static final int notificationIcon = android.R.drawable.ic_popup_reminder;

}
