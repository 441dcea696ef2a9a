package app.timeoff

import Xk.a_2
import Xk.b_2
import Xk.f_2
import Xk.n_2
import Xk.o_2
import Xk.s_2
import Xk.u_2
import app.leave.model.LeaveRequest
import app.timeoff.request.LeaveRequestBody
import app.timeoff.response.LeavePoliciesResponse
import app.timeoff.response.TimeOffRequestResponse
import app.timeoff.response.TimeOffRequestsResponse
import gj.c_2
import gj.v_2

internal interface TimeOffRequestApi {

    @f_2("/orgs/{org_id}/time_off_requests")
    fun listTimeOffRequests(
        @s_2("org_id") orgId: Int,
        @u_2 options: Map<String, String>
    ): v_2<TimeOffRequestsResponse>

    @o_2("/orgs/{org_id}/time_off_requests")
    fun createTimeOffRequest(
        @s_2("org_id") orgId: Int,
        @a_2 request: LeaveRequestBody
    ): v_2<TimeOffRequestResponse>

    /**
     * Each placeholder in the path must match its parameter annotation name exactly.
     */
    @n_2("/orgs/{org_id}/time_off_requests/{time_off_request_id}")
    fun updateTimeOffRequest(
        @s_2("org_id") orgId: Int,
        @s_2("time_off_request_id") requestId: Int,
        @a_2 request: LeaveRequestBody
    ): v_2<LeaveRequest>

    /**
     * Path placeholder is time_off_requests_id here, so the annotation uses that spelling.
     */
    @f_2("/orgs/{org_id}/time_off_requests/{time_off_requests_id}")
    fun getTimeOffRequest(
        @s_2("org_id") orgId: Int,
        @s_2("time_off_requests_id") requestId: Int
    ): v_2<LeaveRequest>

    @b_2("/orgs/{org_id}/time_off_requests/{time_off_request_id}")
    fun deleteTimeOffRequest(
        @s_2("org_id") orgId: Int,
        @s_2("time_off_request_id") requestId: Int
    ): c_2

    @f_2("/orgs/{org_id}/leave_policy_list")
    fun listLeavePolicies(
        @s_2("org_id") orgId: Int,
        @u_2 options: Map<String, String>
    ): v_2<LeavePoliciesResponse>
}
