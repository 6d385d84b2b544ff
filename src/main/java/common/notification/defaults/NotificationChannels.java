package common.notification.defaults;

/**
 * Notification channels of the app.
 */
public enum NotificationChannels {
    Reminder("reminder");

    public final String id;

    NotificationChannels(String id) {
        this.id = id;
    }
}
