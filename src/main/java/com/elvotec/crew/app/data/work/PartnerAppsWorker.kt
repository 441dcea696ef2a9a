/*
 * Reports which partner apps are installed on the device. The Scheduler companion enqueues a daily
 * unique periodic job that needs a network connection, and can cancel that job by the same name.
 * When the job runs, it first needs a cached employee; without one it ends as success with no
 * call. It then checks each known partner app's package, keeps the installed ones with their first
 * install time, and sends the list for the employee's organization.
 */
package com.elvotec.crew.app.data.work

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.auth.storage.EmployeeCache
import app.config.PartnerAppList
import app.config3.PartnerApp
import data.network.PartnerAppsApi
import kotlin.time.Duration.Companion.hours
import kotlin.time.toJavaDuration

class PartnerAppsWorker(
    appContext: Context,
    params: WorkerParameters,
    val api: PartnerAppsApi,
    val employeeCache: EmployeeCache,
) : CoroutineWorker(appContext, params) {

    companion object Scheduler {
        /**
         * Cancels by the same unique name that schedulePeriodicSync enqueues under.
         */
        fun cancelSync(context: Context) = WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_WORK_NAME)

        fun schedulePeriodicSync(context: Context): Operation {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Asks for a run once every 24 hours, and only when connected.
            val workRequest = PeriodicWorkRequestBuilder<PartnerAppsWorker>(
                repeatInterval = 24.hours.toJavaDuration(),
            )
                .setConstraints(constraints)
                .build()

            // KEEP leaves an already scheduled job as it is, so calling this again does not
            // restart the 24-hour period.
            return WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    UNIQUE_WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest,
                )
        }

        private const val UNIQUE_WORK_NAME = "crew.PartnerAppsWorker"
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        // With no cached employee there is nothing to report, so the run counts as success without
        // a request.
        val employee = employeeCache.peekValue() ?: return@withContext Result.success()
        val packageManager = applicationContext.packageManager
        val result = PartnerApp.getPartnerApps()
            .mapNotNull {
                // getPackageInfo throws for packages that are not installed, and runCatching turns
                // that into null so the app is left out.
                val nativePackageInfo = runCatching { packageManager.getPackageInfo(it.id, 0) }.getOrNull()
                // firstInstallTime is in milliseconds, so 5500 becomes 5 after integer division.
                if (nativePackageInfo != null) {
                    // Install time is reported in seconds
                    return@mapNotNull PartnerAppList.InstalledPartnerApp(
                        name = it.name,
                        first_install_ts = nativePackageInfo.firstInstallTime / 1000L,
                    )
                } else {
                    return@mapNotNull null
                }
            }
            .let { PartnerAppList(it) }

        // An exception from this call escapes doWork; success is returned only after the upload
        // completes.
        api.updatePartnerApps(employee.organizationId, employee.infoId, result)
        return@withContext Result.success()
    }
}
