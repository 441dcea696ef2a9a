package app.network

import app.timecard9.ObroNixSuggestion

/**
 * The project suggestions of the work sites a time card visited (the Kotlin form of WorkSiteApi.java, whose suspend
 * member Kotlin callers need).
 */
interface WorkSiteApi {
    suspend fun updateWorkSites(orgId: Int, workerId: Int, timeCardId: Int, workSiteIds: List<Int>): List<ObroNixSuggestion>
}
