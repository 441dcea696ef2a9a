package employees.invites

import gj.c_2
import pay.employee.EmployeeSettings
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface EmployeeInviteApi {
  /**
   * The org id fills the path placeholder, and the settings form the request body.
   */
  @POST("/orgs/{org_id}/employee_invites")
  fun inviteEmployee(
    @Path("org_id") org_id: Int, @Body body: EmployeeSettings
  ): c_2
}
