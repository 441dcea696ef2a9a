/*
 * Retrofit endpoint that posts an employee's partner app list for an organization; as a suspend
 * function with no return type, it simply completes once the request succeeds.
 */
package data.network

import app.config.PartnerAppList
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PartnerAppsApi {
  @POST("/orgs/{org_id}/employees/{employee_id}/partner_apps")
  suspend fun updatePartnerApps(
    @Path("org_id") orgId: Int,
    @Path("employee_id") employeeId: Int,
    @Body partnerApps: PartnerAppList
  )
}
