/*
 * Posts and cancels the app's notifications for the current time card, errors, the transition
 * service and push messages. Construction creates the high-importance clock channel and registers
 * the push callback. It also subscribes to two streams. Losing the auth token cancels every
 * notification. Each change in the cached time card's id either reposts the time card notification
 * or cancels the clock notifications and their worker. Notification ids are fixed: 1 for the time
 * card, 2 for errors, 3 for the listener callback, 4000 for the transition service, and 4001 plus
 * a hash for pushes.
 */
package com.elvotec.crew.features.notifications.data

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.elvotec.crew.R
import app.auth.storage.AuthTokenPreference
import app.cache2.CacheEntry
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardListener
import app.di4.AppStateListener
import app.logging.Tracker
import app.notifications.NotificationFactory
import app.timecard9.TimeCard
import com.elvotec.crew.features.notifications.data.fcm.NotificationsService

class NotificationHandler(
	private val application: Application,
	private val timeCardCache: CurrentTimeCardCache,
	private val authTokenPreference: AuthTokenPreference,
	private val notificationsFactory: NotificationFactory
) : AppStateListener, Tracker, TimeCardListener {

	private val notificationChannelId = application.getString(R.string.time_card_notification_channel_id)
	private val notificationChannelIdForTransitionService =
		"${application.packageName}.TRANSITION_SERVICE_CHANNEL_ID"

	init {
		createClockChannel()
		NotificationsService.subscribeToMessages(application, ::onNewMessage)
		authTokenPreference.observeToken()
			.subscribe { hasToken ->
				if (!hasToken)
					cancelAllNotifications()
			}

		// Reduces each cache state to an id string, with empty meaning no card.
		// distinctUntilChanged then drops repeats. For example, emissions of card 7, card 7, then
		// empty post the notification once and cancel it once.
		timeCardCache.stateObservable
			.map { timeCard ->
				when (timeCard) {
					is CacheEntry.WithValue -> timeCard.value.id.toString()
					is CacheEntry.Empty -> ""
				}
			}
			.distinctUntilChanged()
			.subscribe { timeCardId ->
				when {
					timeCardId.isEmpty() -> cancelClockNotifications()
					else -> notifyCachedTimeCard()
				}
			}
	}

	/**
	 * Uses id 3, which cancelClockNotifications clears when the cached card goes away.
	 */
	override fun onTimeCard(timeCard: TimeCard) {
		ContextCompat.getSystemService(application, NotificationManager::class.java)
			?.notify(
				3,
				notificationsFactory.createLocalNotification(
					notificationChannelId,
					1003
				)
			)
	}

	/**
	 * Posts the error notification on id 2, which reset removes again.
	 */
	override fun flush() {
		ContextCompat.getSystemService(application, NotificationManager::class.java)
			?.notify(
				2,
				notificationsFactory.createErrorNotification(
					notificationChannelId,
					1002
				)
			)
	}

	override fun reset() = cancelNotification(2)

	/**
	 * Creates the transition service channel and builds its notification.
	 * @return id and notification
	 */
	override fun currentState(): Pair<Int, Notification> {
		// Created first so the channel exists before the returned notification is posted on API 26
		// and above.
		createTransitionChannel()
		return 4000 to notificationsFactory.createWelcomeNotification(
			notificationChannelIdForTransitionService,
			5000
		)
	}

	fun notifyCachedTimeCard() {
		// Returns quietly when nothing is cached or the notification manager is unavailable.
		val timeCard = timeCardCache.peekValue() as TimeCard?
			?: return

		val notificationManager = ContextCompat.getSystemService(application, NotificationManager::class.java)
			?: return

		// The factory receives the id plus 1000, here 1001.
		val notificationId = 1
		notificationManager.notify(
			notificationId,
			notificationsFactory.createTimeCardNotification(
				timeCard,
				notificationChannelId,
				notificationId + 1000
			)
		)
		// The worker calls back into this method after a minute, and this method schedules it
		// again. The notification is therefore refreshed about once a minute until the cache
		// empties.
		TimeCardNotificationWorker.scheduleWork(application)
	}

	private fun cancelNotification(id: Int) {
		val notificationManager = ContextCompat.getSystemService(application, NotificationManager::class.java)
			?: return

		notificationManager.cancel(id)
	}

	private fun cancelClockNotifications() {
		cancelNotification(1)
		cancelNotification(3)
		TimeCardNotificationWorker.cancelWork(application)
	}

	/**
	 * runCatching swallows any exception thrown by cancelAll.
	 */
	private fun cancelAllNotifications() = runCatching {
		ContextCompat.getSystemService(application, NotificationManager::class.java)?.cancelAll()
	}

	private fun createTransitionChannel() {
		// Notification channels only exist from API 26, so older devices skip this.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
			return

		val channel = NotificationChannel(
			notificationChannelIdForTransitionService,
			application.getString(R.string.transition_service_channel),
			NotificationManagerCompat.IMPORTANCE_LOW
		)

		val notificationManager = ContextCompat.getSystemService(application, NotificationManager::class.java)
		notificationManager?.createNotificationChannel(channel)
	}

	private fun onNewMessage(message: RemoteMessage) {
		// Push messages are dropped while there is no auth token.
		if (!authTokenPreference.hasToken())
			return

		// A null message id gives 4001, and the factory receives 5001. A repeated message id
		// reuses its id and so replaces the earlier notification.
		val notificationId = 4001 + (message.messageId?.hashCode() ?: 0)
		ContextCompat.getSystemService(application, NotificationManager::class.java)?.notify(
			notificationId,
			notificationsFactory.createPushNotification(message, notificationChannelId, notificationId + 1000)
		)
	}

	private fun createClockChannel() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
			return

		val notificationManager =
			ContextCompat.getSystemService(application, NotificationManager::class.java) ?: return

		val notificationChannel = NotificationChannel(
			notificationChannelId,
			application.getString(R.string.time_card_channel_title),
			NotificationManager.IMPORTANCE_HIGH
		).apply {
			setShowBadge(true)
		}

		notificationManager.createNotificationChannel(notificationChannel)

		// Delete the "channel_01" notification channel if it exists
		notificationManager.deleteNotificationChannel("channel_01")
	}
}
