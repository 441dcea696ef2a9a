package app.projects

import android.app.Application
import app.activity.ProjectSegmentSummary.SummaryGroup
import app.auth.model.SuccessResult
import app.cost.report.CostReportViewModel
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryArgs
import com.elvotec.crew.features.projects.presentation.summary.segment.hours.ProjectHoursViewModel
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import projects.segment.ProjectSegmentState
import projects.segment.TimecardViewModel
import server.team
import java.util.Date

/** Job 7: a project's hours and cost charts, through the summary pages' view models as ProjectsGraph builds them. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class ProjectSummaryChartsTest : ProjectsTestBase() {

    private fun <T : TimecardViewModel> page(type: Class<T>, projectId: Int): T {
        signIn("max@proj.test")
        val now = System.currentTimeMillis()
        val args = ProjectSummaryArgs(org.id, projectId, Date(now - 7 * 86_400_000L), Date(now))
        return type.cast(component.viewModelFactory().create(type, ProjectSegmentState(args)))!!
    }

    private fun summary(vm: TimecardViewModel) = withState(vm) { (it.summaryRequest as? SuccessResult)?.value }

    @Test
    fun hoursSummaryShowsTheProjectsTimeAndReloadsForAnotherGrouping() {
        val roof = project("Roof")
        work(roof, 3)
        work(project("Deck"), 5)
        val vm = page(ProjectHoursViewModel::class.java, roof.id)

        vm.loadSegmentSummary()
        await { summary(vm) != null }
        assertEquals(listOf(3 * 3600.0), summary(vm)!!.chart.dataSets.single().values)

        // a loaded chart whose grouping changed is outdated and loads again by itself
        vm.selectGroupType(SummaryGroup.ByPersonHourType)
        await { summary(vm)?.group == SummaryGroup.ByPersonHourType }
        assertEquals(listOf("Max Ray"), summary(vm)!!.chart.labels)
    }

    @Test
    fun costSummaryIsTheHoursAtTheWorkersPayRate() {
        val roof = project("Roof")
        work(roof, 3)
        state.team().compensations[state.employeeOf(owner.id, org.id)!!.id] = mutableListOf(mapOf("pay_rate" to 20.0))
        val vm = page(CostReportViewModel::class.java, roof.id)

        vm.loadSegmentSummary()
        await { summary(vm) != null }
        assertEquals(listOf(6000.0), summary(vm)!!.chart.dataSets.single().values)
    }
}
