/*
 * Builds the app's system notifications: a plain local one, an ongoing time card status with
 * actions, an error, a welcome, and one built from a Firebase push message. Every builder gets its
 * tap target from createContentIntent. That method starts from the shift-opening intent, tags it
 * with the message type and any push data, and wraps it in an immutable PendingIntent. Callers
 * supply the channel id and request code; this class only builds and returns the Notification.
 */
package app.notifications

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.cache2.timeUntil
import app.common.formatDuration
import app.timecard9.TimeCard
import com.google.firebase.messaging.RemoteMessage
import com.elvotec.crew.R

/**
 * A factory class for creating system notifications to be displayed by the system.
 */
class NotificationFactory(
    private val application: Application,
    private val notificationIntents: NotificationIntents
) {
    /**
     * Wraps the intent in an activity PendingIntent under the caller's request code.
     * FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the new extras instead of
     * keeping its old ones.
     */
    private fun addAction(
        builder: NotificationCompat.Builder,
        icon: Int,
        titleResId: Int,
        intent: Intent,
        requestCode: Int
    ) {
        builder.addAction(
            icon,
            application.getString(titleResId),
            PendingIntent.getActivity(
                application,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * A null type adds no message-type extra, and a null or empty data map adds no other extras.
     * Each data entry becomes a string extra under its own key.
     */
    private fun createContentIntent(requestCode: Int, type: String?, data: Map<String, String>?): PendingIntent {
        val intent = notificationIntents.openShift()

        // Marks the kind of notification ("local" or "push") the intent was created for.
        if (type != null) {
            intent.putExtra("elvotec.NotificationResolver.messageTypeKey", type)
        }

        data?.entries?.forEach { entry ->
            intent.putExtra(entry.key, entry.value)
        }

        // FLAG_IMMUTABLE keeps the receiving side from altering the intent, and recent Android
        // versions require a mutability flag on every PendingIntent.
        return PendingIntent.getActivity(
            application, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Creates a system [Notification] that displays a local notification.
     */
    fun createLocalNotification(channelId: String, requestCode: Int): Notification {
        // Auto-cancel removes the notification once tapped. It is tagged "local" so the opened
        // screen can tell it apart from a push.
        val builder = NotificationCompat.Builder(application, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setAutoCancel(true)
            .setContentTitle(application.getString(R.string.pending_intent_name))
            .setContentIntent(createContentIntent(requestCode, "local", null))

        return builder.build()
    }

    /**
     * Creates an ongoing system [Notification] that shows whether the user is on the clock or on
     * a break.
     */
    fun createTimeCardNotification(
        timeCard: TimeCard,
        channelId: String,
        requestCode: Int
    ): Notification {
        // Indices 0, 1 and 2 refer to the actions in the order they are added below: the break
        // action, help and inbox. All three therefore appear in the compact view.
        val style = MediaStyle()
            .setShowActionsInCompactView(0, 1, 2)

        // Ongoing stops the user from swiping it away, and onlyAlertOnce lets repeated posts
        // update the text without alerting again.
        val builder = NotificationCompat.Builder(application, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setPriority(2)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setStyle(style)

        // On a break, the text shows the time elapsed since the last break's start. If there are
        // no breaks, or the last one has no start date, breakDuration is null and no content text
        // is set.
        if (timeCard.isLastBreakActive) {
            val breakDuration = timeCard.breaks.lastOrNull()?.startDate?.timeUntil()

            builder.setContentTitle(application.getString(R.string.label_on_break))
                .setContentText(breakDuration?.let { duration: app.cache2.Duration2 ->
                    duration.formatDuration(application)
                })
        } else {
            // Otherwise the text is the time card's timeRange, formatted as a duration.
            builder.setContentTitle(application.getString(R.string.module_clock_label_on_the_clock))
                .setContentText(timeCard.timeRange.formatDuration(application))
        }

        builder.setContentIntent(createContentIntent(requestCode, "local", null))

        // Exactly one of the two break actions is added, chosen by the same isLastBreakActive flag
        // as the title, so it always sits at index 0.
        if (!timeCard.isLastBreakActive) {
            addAction(
                builder,
                R.drawable.ic_break_time,
                R.string.action_start_break,
                notificationIntents.openSettings(),
                requestCode
            )
        } else {
            addAction(
                builder,
                R.drawable.ic_stop,
                R.string.action_end_break,
                notificationIntents.openTimeCard(),
                requestCode
            )
        }

        addAction(
            builder,
            R.drawable.ic_live_help,
            R.string.action_help,
            notificationIntents.openSchedule(),
            requestCode
        )

        addAction(
            builder,
            R.drawable.ic_notifications,
            R.string.label_inbox,
            notificationIntents.openInbox(),
            requestCode
        )

        return builder.build()
    }

    /**
     * Creates a system [Notification] that notifies the user that there was an error.
     */
    fun createErrorNotification(channelId: String, requestCode: Int): Notification {
        // A red color accent marks the error; the tap target is the same local shift intent as the
        // other local notifications.
        val builder = NotificationCompat.Builder(application, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setColor(Color.RED)
            .setAutoCancel(true)
            .setContentTitle(application.getString(R.string.module_error_notification_setup_title))
            .setContentText(application.getString(R.string.module_error_notification_setup_message))
            .setContentIntent(createContentIntent(requestCode, "local", null))

        return builder.build()
    }

    /**
     * The app name is inserted into the title format. The notification is ongoing and not
     * auto-cancelled, and its content intent carries no message-type extra because type is null.
     */
    fun createWelcomeNotification(channelId: String, requestCode: Int): Notification {
        val title = application.getString(
            R.string.module_notification_welcome_title,
            application.getString(R.string.app_name)
        )

        val body = application.getString(R.string.module_notification_welcome_body)

        val builder = NotificationCompat.Builder(application, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setOngoing(true)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(createContentIntent(requestCode, null, null))

        return builder.build()
    }

    fun createPushNotification(message: RemoteMessage, channelId: String, requestCode: Int): Notification {
        // Every key/value pair in the push's data payload is copied into the tap intent as extras,
        // alongside the "push" type tag.
        val intent = createContentIntent(requestCode, "push", message.data)
        val notification = message.notification
        // A message without a notification payload, or with a null title or body, yields empty
        // strings rather than null.
        val title = notification?.title ?: ""
        val body = notification?.body ?: ""

        val builder = NotificationCompat.Builder(application, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(intent)

        return builder.build()
    }
}
