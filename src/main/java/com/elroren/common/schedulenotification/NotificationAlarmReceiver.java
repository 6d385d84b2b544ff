/*
 * Turns a broadcast carrying "title" and "content" extras into one system notification on the
 * reminder channel. onReceive picks an icon and builds a tap action that reopens the app's launch
 * activity. It then registers the channel through createChannel and posts under a fixed id. Any
 * exception is caught and printed, so a failing broadcast produces no notification and does not
 * crash the receiver.
 */
package com.elroren.common.schedulenotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import common.notification.defaults.DefaultIcons;
import common.notification.defaults.NotificationChannels;

public class NotificationAlarmReceiver extends BroadcastReceiver {
    /**
     * Shared by the builder and createChannel, so the posted notification and the registered
     * channel always carry the same id.
     */
    final String channelId = NotificationChannels.Reminder.id;

    private void createChannel(Context context){
        // Channels exist only from API 26; below that nothing is registered, and the builder's
        // priority setting governs the alert.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Reminder", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Reminder");
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");

            // getIdentifier returns 0 when no resource matches, so each 0 falls through to the
            // next source: the launcher mipmap, then a drawable of the same name, then the library
            // default.
            int icon = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
            if(icon == 0){
                icon = context.getResources().getIdentifier("ic_launcher", "drawable", context.getPackageName());
            }
            if(icon == 0){
                icon = DefaultIcons.notificationIcon;
            }

            // Create an explicit intent for an Activity in your app

            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every alarm.
            // FLAG_IMMUTABLE is required when targeting API 31 and up.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            //build the notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(contentIntent);
            // Must run before notify so the channel exists on API 26+; re-creating an existing id
            // on every alarm is allowed.
            createChannel(context);
            // The fixed id 111 makes each alarm replace a notification still showing instead of
            // adding another.
            NotificationManagerCompat.from(context).notify(111, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
