package app.breaks

import app.alert.AlertConfig
import io.reactivex.rxjava3.core.Single as v_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

interface MandatoryBreakApi {
    /**
     * Both durations go out as whole seconds in Long values, alongside the employee id.
     */
    @f_2("/orgs/{org_id}/mandatory_breaks/alert")
    fun sendMandatoryBreakAlert(@s_2("org_id") orgId: Int, @t_2("employee_id") employeeId: Int,
                                @t_2("work_duration_secs") workDurationSecs:Long, @t_2("break_duration_secs") currentBreakSecs: Long):
            v_2<AlertConfig>
}
