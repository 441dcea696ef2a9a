package app.projects

import android.app.Application
import app.activity.ProjectReportResult
import app.activity.ReportType
import app.activity.TimeGroup
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.projects.ui.ProjectReportRequirement
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2.ProjectSummaryStateArgs
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import projects.report.presentation.ProjectReportState
import projects.report.presentation.ProjectReportViewModel
import java.io.File

/** E-mail a project report, through ProjectReportViewModel as ProjectsGraph builds it. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class ProjectReportTest : ProjectsTestBase() {

    @Test
    fun reportNeedsItsChoicesThenIsEmailedWithTheProjectsHours() {
        val roof = project("Roof")
        work(roof, 3)
        signIn("max@proj.test")
        val vm = component.viewModelFactory().create(ProjectReportViewModel::class.java,
            ProjectReportState(ProjectSummaryStateArgs(org.id, roof.id))) as ProjectReportViewModel

        vm.submit()
        await { withState(vm) { it.reportRequest is FailResult<*> } }
        val missing = ((withState(vm) { it.reportRequest } as FailResult<*>).error as FormValidationError).results
        assertEquals(setOf(ProjectReportRequirement.DateRangeRequired, ProjectReportRequirement.ReportTypeRequired, ProjectReportRequirement.TimeGroupRequired), missing)

        vm.onReportTypeChanged(ReportType.HoursMilesCostByPerson)
        vm.onDateRangeChanged(ReportType.DateSelection.Unbounded)
        vm.onTimeGroupChanged(TimeGroup.ByWeek)
        await { withState(vm) { it.report == ReportType.HoursMilesCostByPerson && it.range == ReportType.DateSelection.Unbounded && it.timeGroup == TimeGroup.ByWeek } }
        vm.submit()
        await { withState(vm) { it.reportRequest is SuccessResult<*> } }
        val result = withState(vm) { it.reportRequest.value } as ProjectReportResult
        assertEquals("The report for Roof is on its way to max@proj.test.", result.message)
        val mail = File("target/server.log").readLines().last { "report ${result.id} " in it }
        assertTrue(mail, "3.00 hours" in mail && "by week" in mail)
    }
}
