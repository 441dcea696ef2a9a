/*
 * Retrofit interface with one call that loads an org's employees and employee groups together as
 * an RxJava Single.
 */
package tellenix.service

import app.api.response.EmployeeGroupsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface EmployeeGroupApi {
    @GET("/orgs/{org_id}/employees_and_employee_groups")
    fun getEmployeesAndGroups(
        @Path("org_id") orgId: Int
    ): Single<EmployeeGroupsResponse>
}
