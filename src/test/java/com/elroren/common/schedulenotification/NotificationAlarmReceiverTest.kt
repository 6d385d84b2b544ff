/*
 * Calls NotificationAlarmReceiver.onReceive directly with title and content extras. It then reads
 * the notification posted under id 111 from the shadow NotificationManager to check that both
 * texts and the Reminder channel reach it.
 */
package com.elroren.common.schedulenotification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import common.notification.defaults.NotificationChannels
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationAlarmReceiverTest {
    @Test
    fun postsTheReminderWithTheGivenTitleAndText() {
        val app = RuntimeEnvironment.getApplication()
        NotificationAlarmReceiver().onReceive(app, Intent().putExtra("title", "Time to listen").putExtra("content", "Your mix waits"))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(111)
        assertEquals("Time to listen", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your mix waits", notification.extras.getString(Notification.EXTRA_TEXT))
        // The channel must equal the id NotificationChannels.Reminder carries, so changing that id
        // changes what is checked here.
        assertEquals(NotificationChannels.Reminder.id, notification.channelId)
    }
}
