/*
 * Runs the time card sync as a network-constrained one-time worker and keeps a 15-minute periodic
 * worker as a backup. doWork awaits the synchronizer's Rx result and treats the emitted number as
 * the count of cards still pending. At zero it succeeds and cancels the periodic work; otherwise
 * it asks WorkManager to retry. The companion enqueues the one-time request under a unique name
 * with KEEP, and on every enqueue it schedules PeriodicTimeCardSyncWorker, which re-enqueues the
 * sync once no tagged one-time work is unfinished.
 */
package com.elvotec.crew.timecards.data.work

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di12.TimeCardSynchronizer
import timber.log.Timber as Logger
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import app.clockin2.Summarizer as UpdateTimeCard

class TimeCardSyncWork(
    appContext: Context,
    params: WorkerParameters,
    val synchronizer: TimeCardSynchronizer,
    val updateTimeCard: UpdateTimeCard,
    val analytics: AnalyticsTracker,
) : CoroutineWorker(appContext, params) {

    /**
     * This is a getter, so the tag is applied again on each access, because Timber's tag only
     * covers the next log call.
     */
    private val logger get() = Logger.tag("TimeCardSyncWork")

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        logger.i("Creating sync work")
        analytics.track(
            AnalyticsEvent(
                "timecard_sync_worker",
                mapOf("description" to "sync_started")
            )
        )
        // The coroutine suspends at await until the Rx chain emits. An error from the chain is
        // thrown out of doWork instead of being mapped to a Result.
        synchronizer.map2(updateTimeCard)
            .map {
                logger.d("sync result ready.")

                analytics.track(
                    AnalyticsEvent(
                        "timecard_sync_worker",
                        mapOf(
                            "description" to "sync_finished",
                            "pendingCount" to it.toString()
                        )
                    )
                )

                // For example, 3 pending logs "Still 3 pending to sync" and returns retry, while 0
                // cancels the periodic work and succeeds.
                when (it) {
                    0 -> {
                        logger.d("All time cards synced")
                        // This matches the tag set in schedulePeriodic, so the supervisor stops
                        // once nothing is left to sync.
                        WorkManager.getInstance(applicationContext)
                            .cancelAllWorkByTag("periodic::timecards.Data.TimeCardSyncWorker")
                        Result.success(
                            Data.Builder()
                                .put("sync_remainder", it)
                                .build()
                        )
                    }

                    else -> {
                        logger.d("Still $it pending to sync")
                        // Retry leaves the unique work unfinished, so the supervisor's tag check
                        // sees it and does not enqueue a second request.
                        Result.retry()
                    }
                }
            }
            .await()
    }

    companion object {

        fun cancel(context: Context) {
            // Cancels by the one-time unique name only; the periodic work is enqueued under a
            // different name and keeps running.
            WorkManager.getInstance(context).cancelUniqueWork("timecards.Data.TimeCardSyncWorker")
        }

        fun enqueue(context: Context) = buildRequest().let {
            enqueueUnique(context, it)
        }

        /**
         * With KEEP, the new request is ignored while unfinished work already holds this name.
         * schedulePeriodic still runs first on every call, even when the request is dropped.
         */
        fun enqueueUnique(context: Context, request: OneTimeWorkRequest): Operation =
            WorkManager.getInstance(context)
                .also { schedulePeriodic(context) }
                .enqueueUniqueWork(
                    "timecards.Data.TimeCardSyncWorker",
                    ExistingWorkPolicy.KEEP,
                    request,
                )

        fun buildRequest() = OneTimeWorkRequestBuilder<TimeCardSyncWork>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .addTag("unique::timecards.Data.TimeCardSyncWorker")
            .build()

        fun schedulePeriodic(context: Context): Operation {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // 15 minutes is WorkManager's minimum periodic interval.
            val request = PeriodicWorkRequestBuilder<PeriodicTimeCardSyncWorker>(
                15.minutes.toJavaDuration()
            )
                .setConstraints(constraints)
                .addTag("periodic::timecards.Data.TimeCardSyncWorker")
                .build()

            Logger.tag("TimeCardSyncWork").d("Scheduling periodic worker with id: ${request.id}")
            // CANCEL_AND_REENQUEUE replaces any existing periodic work under this name, so each
            // call restarts the periodic schedule.
            return WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    "timecards.Supervisor.TimeCardSyncWorker",
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    request
                )
        }
    }
}
