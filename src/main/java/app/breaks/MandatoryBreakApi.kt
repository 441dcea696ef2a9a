/*
 * Declares a Retrofit endpoint that reports an employee's current work and break durations, in
 * seconds, and emits the alert configuration that comes back.
 */
package app.breaks

import app.alert.AlertConfig
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MandatoryBreakApi {
    @GET("/orgs/{org_id}/mandatory_breaks/alert")
    fun sendMandatoryBreakAlert(@Path("org_id") orgId: Int, @Query("employee_id") employeeId: Int,
                                @Query("work_duration_secs") workDurationSecs:Long, @Query("break_duration_secs") currentBreakSecs: Long):
            Single<AlertConfig>
}
