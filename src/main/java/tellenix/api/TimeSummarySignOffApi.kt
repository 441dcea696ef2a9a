/*
 * Declares a Retrofit interface, called from coroutines, for time-summary sign-off: two GET calls
 * read the overview and the changes, and two POST calls send approval and correction request
 * bodies.
 */
package tellenix.api

import app.timesummary.data.ApproveWorkHoursRequest
import app.timesummary.data.DisputeHoursCorrectionRequest
import app.timesummary.data.SummaryChangesResponse
import app.timesummary.data.TimeSignOffSummary
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface TimeSummarySignOffApi {

    /**
     * Wrapped in Response, so the caller sees the HTTP status and headers, not only the decoded
     * body.
     */
    @GET("/orgs/{org_id}/time_summary_sign_offs/overview")
    suspend fun fetchOverview(): Response<TimeSignOffSummary>

    @POST("/orgs/{org_id}/time_summary_sign_offs/approvals")
    suspend fun submitApprovals(@Body request: ApproveWorkHoursRequest)

    /**
     * Returns the decoded body directly, so with Retrofit a non-success status is thrown as an
     * HttpException.
     */
    @GET("/orgs/{org_id}/time_summary_sign_offs/changes")
    suspend fun fetchChanges(): SummaryChangesResponse

    @POST("/orgs/{org_id}/time_summary_sign_offs/corrections")
    suspend fun submitCorrections(@Body request: DisputeHoursCorrectionRequest)
}
