package app.workform

import android.app.Application
import app.access.Feature
import app.cache.AnalyticsTracker
import app.di2.AppComponent
import app.di2.WorkFormsGraph
import app.feature.FeatureChecker
import app.workform.submissions.WorkFormLibraryState
import app.workform.submissions.WorkFormSubmissionsState
import app.workform.submissions.WorkFormsView
import app.workform.submissions.WorkFormsViewModel
import app.workform.submissions.SubmissionsViewModel
import app.workform.submissions.ViewWorkFormSubmissionState
import app.workform.submit.SubmitWorkFormSubmissionState
import app.workform.submit.SubmitWorkFormViewModel
import arrow.core.right
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.Success
import java.time.ZoneId
import android.os.Looper
import com.airbnb.mvrx.withState
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.saveWorkForm
import server.workForms
import session.ActiveUserSession
import session.SuspendableJob
import app.workform.submissions.SubmitWorkFormViewModel as ViewSubmissionViewModel

/** The work-form view models as the WorkFormsGraph builds them, against the server stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class WorkFormViewModelsTest {

    private val standIn = FormsStandIn()
    private val state = standIn.server.state
    private val shown = ArrayList<Any>()
    private val navigator = object : WorkFormsView {
        override fun showForms(form: WorkForm) { shown += "submissions of ${form.title}" }
        override fun showSubmissions(form: WorkForm) { shown += "fill in ${form.title}" }
        override fun showItems(item: Any) { shown += item }
        override fun hideLoading() { shown += "back" }
        override fun showMessage(submission: WorkFormSubmission) { shown += "submission ${submission.id}" }
    }
    private val graph = RuntimeEnvironment.getApplication().let { app ->
        // the component's network stack names the app's version
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "25.0.0"
        WorkFormsGraph(
        AppComponent.builder().app(RuntimeEnvironment.getApplication()).build(),
        standIn.services,
        SuspendableJob { ActiveUserSession(standIn.owner.id, standIn.org.id, ZoneId.of("UTC")).right() },
        { object : FeatureChecker { override fun hasFeature(feature: Feature) = feature == Feature.WORK_FORMS } },
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker,
    ) { navigator }
    }

    init {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
    }

    @After
    fun stop() {
        standIn.server.stop()
        // the component's preferences claim their keys for the process: free them for the next test class
        (app.cache.Preference::class.java.getDeclaredField("registeredKeys").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <S : MavericksState, VM : MavericksViewModel<S>> viewModel(type: Class<VM>, initial: S): VM =
        (graph.transformers.getValue(type) as app.callbacks3.Transformer<S, VM>).transform(initial)

    /** Lets the main looper run the view model's work until its state passes [check]. */
    private fun <S : MavericksState> MavericksViewModel<S>.await(check: (S) -> Boolean): S {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(this) { it }
            if (check(state)) return state
            check(System.currentTimeMillis() < end) { "timed out at $state" }
            Thread.sleep(20)
        }
    }

    @Test
    fun aFormIsFilledInFromTheLibraryAndItsSubmissionOpened() {
        val safety = state.saveWorkForm(standIn.org.id, "Site safety check", FormsStandIn.STRUCTURE)
        state.saveWorkForm(standIn.org.id, "Delivery note", FormsStandIn.STRUCTURE).status = "archived"

        // the library shows the published forms
        val library = viewModel(WorkFormsViewModel::class.java, WorkFormLibraryState())
        val page = library.await { it.page is Success }.page()!!
        assertEquals(listOf("Site safety check"), page.data.map { it.title })
        library.openWorkForm(page.data.single())
        assertEquals("fill in Site safety check", shown.last())

        // the page's answers are sent; the library counts the new submission
        val submit = viewModel(SubmitWorkFormViewModel::class.java, SubmitWorkFormSubmissionState(page.data.single()))
        submit.onSubmitWorkForm("""{"helmet":false,"notes":"no helmets on site"}""")
        assertEquals(true, submit.await { it.submitWorkForm is Success }.submitWorkForm())
        assertEquals(1, library.await { it.page()?.data?.single()?.submissionsCount == 1 }.page()!!.data.single().submissionsCount)
        submit.await { shown.last() == "back" }

        // the form's submissions, filtered to the unexpected answers, and one opened
        val submissions = viewModel(SubmissionsViewModel::class.java, WorkFormSubmissionsState(WorkFormSubmissionsState.Args(safety.id)))
        submissions.setUnexpectedAnswer(true)
        val listed = submissions.await { it.unexpectedAnswer == true && it.submissions is Success }.submissions()!!.data.single()
        assertEquals(1, listed.unexpectedAnswersCount)
        submissions.openSubmission(listed)
        assertEquals("submission ${listed.id}", shown.last())
        val detail = viewModel(ViewSubmissionViewModel::class.java, ViewWorkFormSubmissionState(safety.id, listed.id))
            .await { it.submissionDetails is Success }.submissionDetails()!!
        assertEquals("""{"helmet":false,"notes":"no helmets on site"}""", detail.responseData)
        assertEquals(state.workForms().submissions.values.single().id, detail.id)
    }
}
