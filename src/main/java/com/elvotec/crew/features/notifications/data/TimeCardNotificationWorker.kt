/*
 * Refreshes the time card notification through WorkManager one minute after being scheduled.
 * NotificationHandler schedules this worker each time it posts the time card notification and
 * cancels it when the cached card disappears. doWork calls back into notifyCachedTimeCard, which
 * schedules the next run, so the runs repeat while a card stays cached.
 */
package com.elvotec.crew.features.notifications.data

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

class TimeCardNotificationWorker(
	context: Context,
	params: WorkerParameters,
	private val notificationHandler: NotificationHandler
) : Worker(context, params) {

	companion object {

		private const val TIME_CARD_WORKER_TAG = "clock_notification_worker"

		fun cancelWork(context: Context) {
			WorkManager.getInstance(context).cancelUniqueWork(TIME_CARD_WORKER_TAG)
		}

		fun scheduleWork(context: Context) {
			WorkManager.getInstance(context)
				.enqueueUniqueWork(
					TIME_CARD_WORKER_TAG,
					ExistingWorkPolicy.REPLACE,
					OneTimeWorkRequestBuilder<TimeCardNotificationWorker>()
						.setInitialDelay(1, TimeUnit.MINUTES)
						.build()
				)
		}
	}

	override fun doWork(): Result {
		notificationHandler.notifyCachedTimeCard()
		// Always reports success, even when nothing was cached and no new run was scheduled.
		return Result.success()
	}
}
