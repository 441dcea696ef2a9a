package app.timecards.api

import app.core.error.QueryParams
import app.obronix.model.ObroNixData
import app.obronix.model.ObroNixList
import app.obronix.model.ReasonData
import app.obronix.model.TimeEntryData
import app.obronix.model.TimeEntryRequestData
import app.timecard3.SessionSignalSummary
import app.timeclock2.TimeEntry
import app.timeclock2.AuditLog
import app.timeclock2.TimeEntryRecord
import com.elvotec.core.data.api.model.PaginationData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The time cards of an organization: clock in creates one, clock out and break edits update it, and
 * the lists and look-ups read them.
 */
interface TimeCardApi {
    @GET("/orgs/{org_id}/time_cards")
    fun listTimeCards(@Path("org_id") orgId: Int, @QueryMap query: Map<String, String>): Single<TimeEntriesPage>

    /** Approves every submitted card that the query finds (the list's filters). */
    @POST("/orgs/{org_id}/time_cards/approve")
    fun prefetchTimeCards(@Path("org_id") orgId: Int, @QueryMap query: Map<String, String>): Completable

    /** Approves one card and gives it back. */
    @POST("/orgs/{org_id}/time_cards/{time_card_id}/approve")
    fun getApprovals(@Path("org_id") orgId: Int, @Path("time_card_id") timeCardId: Int): Single<TimeEntry>

    @GET("/orgs/{org_id}/time_cards/{time_card_id}/signal_summary")
    fun getSessionSummary(@Path("org_id") orgId: Int, @Path("time_card_id") timeCardId: Int): Single<SessionSignalSummary>

    @GET("/orgs/{org_id}/time_cards/{time_card_id}/logs")
    fun getTimeCards(@Path("org_id") orgId: Int, @Path("time_card_id") timeCardId: Int): Single<List<AuditLog>>

    @POST("/orgs/{org_id}/time_cards")
    fun createTimeCard(@Path("org_id") orgId: Int, @Body timeEntryRequestData: TimeEntryRequestData): Single<TimeEntry>

    @PATCH("/orgs/{org_id}/time_cards/{time_card_id}")
    fun updateTimeCard(
        @Path("org_id") orgId: Int,
        @Path("time_card_id") timeCardId: Int,
        @Body timeEntryData: TimeEntryData,
    ): Single<TimeEntry>

    @HTTP(method = "DELETE", path = "/orgs/{org_id}/time_cards/{time_card_id}", hasBody = true)
    fun deleteTimeCard(
        @Path("org_id") orgId: Int,
        @Path("time_card_id") timeCardId: Int,
        @Body deleteReasonData: ReasonData,
    ): Completable

    @PATCH("/orgs/{org_id}/time_cards/{time_card_id}/cost_allocations")
    fun assignCostAllocations(
        @Path("org_id") orgId: Int,
        @Path("time_card_id") timeCardId: Int,
        @Body request: ObroNixList,
    ): Single<List<TimeEntryRecord>>

    /** Replaces a card's allocations by project durations (the project cost allocations screen); the server gives them back with their start times. */
    @PUT("/orgs/{org_id}/time_cards/{time_card_id}/cost_allocations")
    fun getCostAllocations(
        @Path("org_id") orgId: Int,
        @Path("time_card_id") timeCardId: Int,
        @Body data: ObroNixData,
    ): Single<List<TimeEntryRecord>>
}

class TimeEntriesPage(val data: List<TimeEntry>, val meta: PaginationData?)

/** Deleted cards are left out of a list unless asked for. */
fun QueryParams.includeDeleted(include: Boolean) = "include_deleted".run { putValue(include) }

/** The query that finds one card by its server id. */
fun Int.toServerId() = QueryParams().apply { "id".run { putEquals(this@toServerId) } }

object TimeCardLookup {
    /** The employee's working (open) time cards. */
    fun findByEmployee(api: TimeCardApi, orgId: Int, employeeId: Int): Single<List<TimeEntry>> =
        api.listTimeCards(
            orgId,
            QueryParams().apply {
                "employee_id".run { putEquals(employeeId) }
                "status".run { putEquals("working") }
            },
        ).map { it.data }
}
