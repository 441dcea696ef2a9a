package app.settings

import android.app.Application
import android.os.Looper
import app.auth.AuthTestGraph
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.forms.Choice
import app.forms.PayRuleValidationError
import app.model.EmploymentType
import app.model.OvertimeRule
import app.model.Remuneration
import app.model.TeamMember
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayRuleFormViewModel
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ServerState
import server.team
import java.util.TimeZone

/** A member's pay and overtime rules: the form's view model from the component saves them on the stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class MemberPayRulesTest {

    private val auth = AuthTestGraph.reset()
    private val org = auth.component.org
    private val state = AuthTestGraph.server.state
    private val told = java.util.Collections.synchronizedList(ArrayList<Any>())

    init {
        org.memberNavigator = object : teammembers.Navigator {
            override fun openTeamMember(organization: app.access.Organization, teamMember: TeamMember) {}
            override fun openRemuneration(organization: app.access.Organization, teamMember: TeamMember, remuneration: Remuneration) {}
            override fun openApproverPicker(orgId: Int, options: Set<Int>, initialSelected: Set<app.access.EmployeeInfo>, canBeSelected: Boolean, filter: app.forms.MarkerState) {}
            override fun showData(data: Any) { told += data }
            override fun showNone() {}
        }
    }

    private fun <S : UiState> BaseViewModel<S>.await(check: (S) -> Boolean): S {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val s = withState(this) { it }
            if (check(s)) return s
            check(System.currentTimeMillis() < end) { "timed out at $s" }
            Thread.sleep(20)
        }
    }

    private fun form(orgId: Int, employeeId: Int, mode: PayOTRuleFormState.Mode) = auth.component.viewModelFactory().create(
        PayRuleFormViewModel::class.java, PayOTRuleFormState(PayOTRuleFormState.Args(orgId, TimeZone.getDefault(), employeeId, mode)),
    ) as PayRuleFormViewModel

    @Test
    fun anAdminAddsAnHourlyRuleAndThenMakesItASalary() {
        val owner = state.createAccount("Uma", "Reed", "uma@org.test", null, "secret12")
        val company = state.createOrganization("Reed Roofing", owner)
        val vic = state.addEmployee(company.id, state.createAccount("Vic", "Reed", "vic@org.test", null), ServerState.WORKER)
        auth.sessionUseCase.loginWithPassword("uma@org.test", "secret12").blockingGet()

        val add = form(company.id, vic.id, PayOTRuleFormState.Mode.Unchanged)
        @Suppress("UNCHECKED_CAST")
        val rules = (add.await { it.overTimeRulesRequest is SuccessResult<*> }.overTimeRulesRequest.value as List<OvertimeRule>)
        add.changeExemption(Remuneration.ExemptionStatus.NonExempt)
        add.changeOvertimeRule(rules.first { it.name == "California" })
        add.changeMealBreakPolicy(app.forms.PayType.Paid)
        add.changeSalaryType(EmploymentType.Hourly)
        add.changePayRate("22.50")
        add.await { it.exemptionStatus == Remuneration.ExemptionStatus.NonExempt && it.overtimeRule?.name == "California" && it.paidStatus == app.forms.PayType.Paid && it.payRateType == EmploymentType.Hourly && it.payRate == "22.50" }
        add.submit()
        add.await { it.saveSaasCompensationRequest is SuccessResult<*> }
        val stored = state.team().compensations[vic.id]!!.single()
        assertEquals(listOf(22.5, "hourly", "non-exempt", 2), listOf(stored["pay_rate"], stored["pay_type"], stored["exemption_status"], (stored["overtime_rule"] as Map<*, *>)["id"]))
        add.await { told.toList() == listOf(Choice.ChoiceResult.ChoiceResultFirst) }

        // The member's profile now carries the rule; editing it changes that rule in place.
        val saved = org.orgRepository.getReportTotals(company.id, vic.id).blockingGet().remunerations.single()
        val edit = form(company.id, vic.id, PayOTRuleFormState.Mode.RemunerationMode(saved))
        edit.changeSalaryType(EmploymentType.Salary)
        edit.changeAnnualSalary("52000")
        edit.changeAverageWorkWeek("40")
        edit.await { it.payRateType == EmploymentType.Salary && it.salary == "52000" && it.aveWorkWeekInHour == "40" }
        edit.submit()
        edit.await { it.saveSaasCompensationRequest is SuccessResult<*> }
        val edited = state.team().compensations[vic.id]!!.single()
        assertEquals(listOf(saved.id, "salary", 52000.0, 40.0), listOf(edited["id"], edited["pay_type"], edited["annual_salary"], edited["weekly_hours"]))
    }

    @Test
    fun aRuleMissingWhatItsPayTypeNeedsIsRefusedBeforeItIsSent() {
        val owner = state.createAccount("Wes", "Hale", "wes@org.test", null, "secret12")
        val company = state.createOrganization("Hale Haulage", owner)
        val xan = state.addEmployee(company.id, state.createAccount("Xan", "Hale", "xan@org.test", null), ServerState.WORKER)
        auth.sessionUseCase.loginWithPassword("wes@org.test", "secret12").blockingGet()

        val vm = form(company.id, xan.id, PayOTRuleFormState.Mode.Unchanged)
        vm.changeSalaryType(EmploymentType.Contractor)
        vm.changePayRate("0")
        vm.await { it.payRateType == EmploymentType.Contractor && it.payRate == "0" }
        vm.submit()
        val error = (vm.await { it.saveSaasCompensationRequest is FailResult<*> }.saveSaasCompensationRequest as FailResult<*>).error as FormValidationError
        assertEquals(
            setOf(
                PayRuleValidationError.ExemptionRequired, PayRuleValidationError.OvertimeRuleRequired, PayRuleValidationError.MealBreaksRequired,
                PayRuleValidationError.PayRateRange, PayRuleValidationError.ContractorTypeRequired,
            ),
            error.results,
        )
        // Choosing the contractor type clears its error and leaves the others.
        vm.changeContractorType(app.model.PayBasis.Hourly)
        vm.await { ((it.saveSaasCompensationRequest as FailResult<*>).error as FormValidationError).results == error.results - PayRuleValidationError.ContractorTypeRequired }
        assertEquals(null, state.team().compensations[xan.id])
    }
}
