/*
 * Acts as a periodic supervisor for the one-time time card sync. It looks up work carrying the
 * one-time request's tag and records either the states it found or their absence to analytics. It
 * re-enqueues the sync through TimeCardSyncWork only when none of that work is still unfinished.
 */
package com.elvotec.crew.timecards.data.work

import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.first

/**
 * This is the same string as the tag that TimeCardSyncWork.buildRequest adds, so the lookup below
 * finds those one-time requests.
 */
private const val PERIODIC_TIME_CARD_SYNC_ANALYTICS =
    "unique::timecards.Data.TimeCardSyncWorker"

class PeriodicTimeCardSyncWorker(
    appContext: Context,
    params: WorkerParameters,
    private val analytics: AnalyticsTracker,
) : CoroutineWorker(appContext, params) {

    // Enqueues the one-time sync again unless one of its workers is still unfinished.
    override suspend fun doWork(): Result {
        val wm = WorkManager.getInstance(applicationContext)
        // first() takes a single snapshot of the tagged work states rather than observing later
        // changes.
        val workers = wm.getWorkInfosByTagFlow(PERIODIC_TIME_CARD_SYNC_ANALYTICS).first()
        if (workers.isNotEmpty() && workers.any { !it.state.isFinished }) {
            analytics.track(
                AnalyticsEvent(
                    "timecard_sync_worker",
                    mapOf(
                        "description" to "workers_found",
                        "worker_states" to workers.joinToString(",") { it.state.toString() }
                    )
                )
            )
            return Result.success()
        }
        analytics.track(
            AnalyticsEvent(
                "timecard_sync_worker",
                mapOf("description" to "no_workers_found")
            )
        )
        // enqueue also calls schedulePeriodic, which replaces the periodic work under its unique
        // name.
        TimeCardSyncWork.enqueue(applicationContext)
        return Result.success()
    }
}
