package app.projects

import android.app.Application
import app.activity.ProjectChart
import app.activity.ProjectSegmentSummary.SummaryGroup
import app.auth.model.SuccessResult
import app.chart.format.ChartValueFormatter
import app.chart.format.XAxisFormatter
import app.cost.report.CostReportViewModel
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.projects.presentation.summary.LegendSelectionState
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryArgs
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryDetailViewModel
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryViewModel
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

/** A project's summary, its hours and cost charts and the legend picker, through their view models as ProjectsGraph builds them. */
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
        vm.updateSummaryGroup(SummaryGroup.ByPersonHourType)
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
        assertEquals(listOf(60.0), summary(vm)!!.chart.dataSets.single().values)
    }

    @Test
    fun summaryLoadsTheProjectAndItsReportButtonOpensTheProjectsReport() {
        val roof = project("Roof")
        signIn("max@proj.test")
        val vm = component.viewModelFactory().create(ProjectSummaryDetailViewModel::class.java,
            ProjectSummaryState2(ProjectSummaryState2.ProjectSummaryStateArgs(org.id, roof.id))) as ProjectSummaryDetailViewModel
        await { withState(vm) { it.projectRequest.value?.project?.name } == "Roof" }
        assertEquals(listOf(org.id, roof.id), next("scrollTo") { vm.refreshProject() }.toList())
    }

    @Test
    fun legendPickerKeepsToItsLimitAndHandsTheSelectionBack() {
        val legends = listOf("a", "b", "c").map { ProjectChart.Legend(it, it.uppercase()) }
        val vm = component.viewModelFactory().create(ProjectSummaryViewModel::class.java,
            LegendSelectionState(LegendSelectionState.Content(legends, setOf("a"), 2))) as ProjectSummaryViewModel
        vm.toggleLegend(legends[1])
        vm.toggleLegend(legends[2])
        vm.toggleLegend(legends[0])
        await { withState(vm) { it.content.selectionIds } == setOf("b") }
        vm.resetState()
        await { "showData" in calls }
        assertEquals(setOf("b"), told.last())
    }

    @Test
    fun chartLabelsShortenDollarsAndTiltLongAxisLabels() {
        val legend = ProjectChart.Legend("REG_TIME", "Regular")
        fun chart(unit: ProjectChart.ChartUnit, vararg labels: String) = ProjectChart(labels.toList(), listOf(ProjectChart.Data(legend, unit, labels.map { 1.0 })))
        val values = ChartValueFormatter().apply { updateUnit(chart(ProjectChart.ChartUnit.Dollars, "a")) }
        assertEquals(listOf("999", "\$1K", "\$1.5K", "\$2M"), listOf(999.9f, 1050f, 1500f, 2_000_000f).map(values::getFormattedValue))
        values.updateUnit(chart(ProjectChart.ChartUnit.Seconds, "a"))
        assertEquals("1.5h", values.getFormattedValue(5400f))

        val axis = XAxisFormatter()
        axis.updateLabels(chart(ProjectChart.ChartUnit.Seconds, "Mon", "Tuesday", "Wed", "Thu"))
        assertEquals(0f, axis.labelRotation)
        axis.updateLabels(chart(ProjectChart.ChartUnit.Seconds, "Mon", "Tuesday", "Wed", "Thu", "Fri", "Sat", "Sun"))
        assertEquals(-45f, axis.labelRotation)
        axis.updateLabels(chart(ProjectChart.ChartUnit.Seconds, "September", "Oct", "Nov", "Dec"))
        assertEquals(-60f, axis.labelRotation)
        assertEquals("Oct", axis.getFormattedValue(1.7f))
    }
}
