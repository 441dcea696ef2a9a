/*
 * Declares the Retrofit endpoints for an organization's time-off requests and leave policies. Each
 * returns an RxJava Single or Completable that makes the HTTP call when subscribed. Every path is
 * scoped by the org id. The list calls take free-form query maps. Create and update send the same
 * LeaveRequestBody type but differ in result: create returns a TimeOffRequestResponse wrapper,
 * while update returns a LeaveRequest.
 */
package app.timeoff

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import app.leave.model.LeaveRequest
import leave.LeaveRequest as LeaveRequestBody
import app.timeoff.response.LeavePoliciesResponse
import app.timeoff.response.TimeOffRequestResponse
import app.timeoff.response.TimeOffRequestsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TimeOffRequestApi {

    /**
     * Each entry of options is appended to the URL as one query parameter.
     */
    @GET("/orgs/{org_id}/time_off_requests")
    fun listTimeOffRequests(
        @Path("org_id") orgId: Int,
        @QueryMap options: Map<String, String>
    ): Single<TimeOffRequestsResponse>

    @POST("/orgs/{org_id}/time_off_requests")
    fun createTimeOffRequest(
        @Path("org_id") orgId: Int,
        @Body request: LeaveRequestBody
    ): Single<TimeOffRequestResponse>

    @PATCH("/orgs/{org_id}/time_off_requests/{time_off_request_id}")
    fun updateTimeOffRequest(
        @Path("org_id") orgId: Int,
        @Path("time_off_request_id") requestId: Int,
        @Body request: LeaveRequestBody
    ): Single<LeaveRequest>

    @GET("/orgs/{org_id}/time_off_requests/{time_off_requests_id}")
    fun getTimeOffRequest(
        @Path("org_id") orgId: Int,
        @Path("time_off_requests_id") requestId: Int
    ): Single<LeaveRequest>

    /**
     * Completable signals only success or failure; no response body is parsed.
     */
    @DELETE("/orgs/{org_id}/time_off_requests/{time_off_request_id}")
    fun deleteTimeOffRequest(
        @Path("org_id") orgId: Int,
        @Path("time_off_request_id") requestId: Int
    ): Completable

    @GET("/orgs/{org_id}/leave_policy_list")
    fun listLeavePolicies(
        @Path("org_id") orgId: Int,
        @QueryMap options: Map<String, String>
    ): Single<LeavePoliciesResponse>
}
