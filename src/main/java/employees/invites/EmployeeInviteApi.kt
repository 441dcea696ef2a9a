/*
 * Retrofit call that posts an employee's settings to the organization's invites endpoint; the
 * Completable reports only success or failure.
 */
package employees.invites

import io.reactivex.rxjava3.core.Completable
import pay.employee.EmployeeSettings
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface EmployeeInviteApi {
  @POST("/orgs/{org_id}/employee_invites")
  fun inviteEmployee(
    @Path("org_id") org_id: Int, @Body body: EmployeeSettings
  ): Completable
}
