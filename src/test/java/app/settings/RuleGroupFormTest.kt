package app.settings

import android.app.Application
import android.os.Looper
import app.auth.AuthTestGraph
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.cache2.Duration2
import app.rulegroup.edit.RuleGroupEditViewModel
import app.rulegroup.edit.RuleGroupState
import app.rulegroup.models.NewRuleGroupContent
import app.rulegroup.usecases.GetRuleGroupInfosUseCase
import app.rulegroup.models.RuleGroupValidationError
import app.rules.state.BreakRuleFormViewModel
import app.rules.state.CreateRuleGroupState
import app.ui.dialog.Navigator
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.RulesRoutes
import server.RulesRoutes.rules
import server.ServerState
import java.lang.reflect.Proxy

/** A time-clock rule group's forms: the view models from the component, on the stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class RuleGroupFormTest {

    private val auth = AuthTestGraph.reset()
    private val state = AuthTestGraph.server.state
    private val told = java.util.Collections.synchronizedList(ArrayList<String>())
    private val mail = "ada${System.nanoTime()}@org.test"
    private val owner = state.createAccount("Ada", "Lane", mail, null, "secret12")
    private val org = state.createOrganization("Lane Builders", owner)
    private val worker = state.addEmployee(org.id, state.createAccount("Bo", "Reed", "bo$mail", null), ServerState.WORKER)

    init {
        auth.component.org.ruleGroupNavigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, args ->
            if (m.name != "initialize") told += "${m.name} ${args?.toList()}"
            Unit.takeIf { m.returnType == Void.TYPE }
        } as Navigator
        auth.sessionUseCase.loginWithPassword(mail, "secret12").blockingGet()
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

    private fun createForm(content: NewRuleGroupContent) = auth.component.viewModelFactory().create(
        BreakRuleFormViewModel::class.java, CreateRuleGroupState(content),
    ) as BreakRuleFormViewModel

    @Test
    fun aManagerCreatesAGroupForAWorker() {
        val form = createForm(NewRuleGroupContent(org.id, employeeIds = setOf(worker.id)))
        form.await { it.currentEmployee != null }
        form.setName("Night shift")
        form.setFlagFive(false)
        form.setBreakValue(Duration2.ofHours(10))
        form.await { it.content.name == "Night shift" && !it.content.isGPSTrackingEnabled && it.content.totalDailyLimit == Duration2.ofHours(10) }
        form.save()
        form.await { it.createRequest is SuccessResult<*> }
        val group = state.rules().ruleGroups.values.single { it.orgId == org.id && !it.isDefault }
        assertEquals(setOf(worker.id), group.employeeIds)
        assertEquals(false, group.rules["clock_permissions"].asJsonObject["gps_tracking"].asBoolean)
        assertEquals(36_000, group.rules["time_limits"].asJsonObject["total_daily_seconds"].asInt)
        form.await { "dismiss [true]" in told }
    }

    @Test
    fun aFormWithoutNameOrWorkersOrWithBothPhotoAndAutoClockInIsRefused() {
        val form = createForm(NewRuleGroupContent(org.id))
        form.await { it.currentEmployee != null }
        form.setName("")
        form.setFlagFour(true)
        form.setFlagSeven(true)
        form.await { it.content.name == "" && it.content.isClockInPhotoRequired && it.content.isAutoClockInEnabled }
        form.save()
        fun errors() = ((form.await { it.createRequest is FailResult<*> }.createRequest as FailResult<*>).error as FormValidationError).results
        assertEquals(
            setOf(
                RuleGroupValidationError.NameRequired, RuleGroupValidationError.EmployeeRequired,
                RuleGroupValidationError.AutomatedClockInCannotBeUsedWithClockInPhoto,
            ),
            errors(),
        )
        // Typing a name clears its error alone.
        form.setName("Days")
        form.await { it.content.name == "Days" }
        assertEquals(setOf(RuleGroupValidationError.EmployeeRequired, RuleGroupValidationError.AutomatedClockInCannotBeUsedWithClockInPhoto), errors())
        assertEquals(emptyList<String>(), state.rules().ruleGroups.values.filter { it.orgId == org.id && !it.isDefault }.map { it.name })
    }

    /** A group beside the default one (made by the app's first list call), with the default's settings and [worker]. */
    private fun nightShift(): RulesRoutes.Group {
        GetRuleGroupInfosUseCase(auth.component.clock.scheduleRepository)(org.id).blockingGet()
        val defaults = state.rules().ruleGroups.values.single { it.orgId == org.id && it.isDefault }.rules
        return RulesRoutes.Group(state.nextId(), org.id, "Night shift", false, defaults.deepCopy()).also {
            it.employeeIds += worker.id
            state.rules().ruleGroups[it.id] = it
        }
    }

    private fun editForm(group: RulesRoutes.Group) = (auth.component.viewModelFactory().create(
        RuleGroupEditViewModel::class.java, RuleGroupState(group.id),
    ) as RuleGroupEditViewModel).also { form -> form.await { it.fetchRequest is SuccessResult<*> && it.currentEmployee != null } }

    @Test
    fun aManagerRenamesAGroupChangesAnOptionAndThenDeletesIt() {
        val group = nightShift()
        val form = editForm(group)
        assertEquals(listOf("Night shift", "Bo Reed"), listOf(form.await { true }.ruleGroupName, form.await { true }.selectedEmployeeNames.single()))
        form.setRuleGroupName("Late shift")
        form.setAllowEditFlag(false)
        // Save is tapped on a form that shows the changes: a save queued right behind them can read the state before them
        form.await { it.ruleGroupName == "Late shift" && !it.isFlagHCheckPassed }
        form.saveRuleGroup()
        form.await { it.updateRequest is SuccessResult<*> }
        assertEquals("Late shift", group.name)
        assertEquals(false, group.rules["clock_permissions"].asJsonObject["allow_clock_editing"].asBoolean)
        assertEquals(setOf(worker.id), group.employeeIds)

        form.requestDeleteRuleGroup()
        form.await { it.deleteRequest is SuccessResult<*> }
        assertEquals(null, state.rules().ruleGroups[group.id])
        form.resetState()
        form.await { "dismiss [true]" in told }
    }

    @Test
    fun anEmptyNameIsRefusedAndNothingIsSent() {
        val group = nightShift()
        val form = editForm(group)
        form.setRuleGroupName("")
        form.await { it.ruleGroupName == "" }
        form.saveRuleGroup()
        val error = (form.await { it.updateRequest is FailResult<*> }.updateRequest as FailResult<*>).error as FormValidationError
        assertEquals(setOf(RuleGroupValidationError.NameRequired), error.results)
        assertEquals("Night shift", group.name)
        form.resetState()
        form.await { "dismiss [false]" in told }
    }
}
