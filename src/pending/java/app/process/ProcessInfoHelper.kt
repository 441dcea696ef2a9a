/*
 * Builds ProcessInfo records for the app's own processes. getRunningProcessesForUid asks
 * ActivityManager for the running processes, keeps those with the app's uid, and marks the one
 * named like the application's process as default. findCurrentProcess picks the entry whose pid
 * matches this process. If none matches, it builds a record from the platform's own process name
 * instead.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.summary.TimeSummary

object ProcessInfoHelper {

    /**
     * API 33 and above use Process.myProcessName and API 28 and above use
     * Application.getProcessName. Older versions, or a null name, give an empty string.
     */
    private fun currentProcessName(): String {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }

    /**
     * Describes an arbitrary process and always sets isDefault to false.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int
    ): TimeSummary.Session.Event.Application.ProcessInfo = buildProcessInfo(
        processName = processName,
        pid = pid,
        importance = importance,
        isDefault = false
    )

    /**
     * Omitted arguments default to pid 0, importance 0 and not default.
     */
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefault: Boolean = false
    ): TimeSummary.Session.Event.Application.ProcessInfo {
        return TimeSummary.Session.Event.Application.ProcessInfo.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefault)
            .build()
    }

    fun getRunningProcessesForUid(context: Context): List<TimeSummary.Session.Event.Application.ProcessInfo> {
        val myUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName

        // A missing service, or one of another type, gives null, and orEmpty turns that, like a
        // null process list, into an empty list, so the result is empty rather than a failure.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processes = activityManager?.runningAppProcesses.orEmpty().filterNotNull()

        // Only processes running under the app's uid are kept, for example the main process and
        // any separate service processes.
        return processes
            .filter { it.uid == myUid }
            .map { appProcess ->
                TimeSummary.Session.Event.Application.ProcessInfo.builder()
                    .setProcessName(appProcess.processName)
                    .setPid(appProcess.pid)
                    .setImportance(appProcess.importance)
                    .setDefaultProcess(appProcess.processName == defaultProcessName)
                    .build()
            }
    }

    fun findCurrentProcess(context: Context): TimeSummary.Session.Event.Application.ProcessInfo {
        val myPid = Process.myPid()

        return getRunningProcessesForUid(context)
            .firstOrNull { it.pid == myPid }
            ?: buildProcessInfo(
                processName = currentProcessName(),
                pid = myPid
            )
    }
}
