package app.workform

import android.app.Application
import app.analytics.EventSink2
import app.clock.model.ClockEntry
import app.jalbefen.WorkFormStorage
import app.paging.PagedDataSource
import app.upload.WorkFormRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.saveWorkForm
import server.workForms

/** The work-form repository's rules against the server stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class WorkFormRepositoryTest {

    private val standIn = FormsStandIn()
    private val server = standIn.server
    private val org = standIn.org
    private val events = ArrayList<String>()
    private val storage = WorkFormStorage(RuntimeEnvironment.getApplication())

    private val repository = WorkFormRepository(standIn.api, storage, object : PagedDataSource {
        override fun observePages(sourceEntity: ClockEntry): Flow<app.clock.model.WorkFlowTrigger?> = throw AssertionError()
        override suspend fun fetchPage(entry: ClockEntry, workFormId: Int) = throw AssertionError()
        override suspend fun loadAll(entry: ClockEntry) = throw AssertionError()
    }, object : EventSink2 {
        override fun track(event: app.cache2.AnalyticsEvent) { events += event.name }
    })

    private val safety = server.state.saveWorkForm(org.id, "Site safety check", FormsStandIn.STRUCTURE)
    private val delivery = server.state.saveWorkForm(org.id, "Delivery note", FormsStandIn.STRUCTURE).also { it.status = "archived" }

    @After
    fun stop() = server.stop()

    @Test
    fun libraryFiltersByTitleAndPublishState() = runBlocking {
        fun titles(vararg filters: AttachmentFilter) = runBlocking { repository.getWorkFormsPage(filters.toList()).data.map { it.title } }
        assertEquals(listOf("Delivery note", "Site safety check"), titles(AttachmentFilter.ByTitle(" "), AttachmentFilter.ByStatus(PublishStatusFilter.All)))
        assertEquals(listOf("Site safety check"), titles(AttachmentFilter.ByTitle("SAFETY")))
        assertEquals(listOf("Delivery note"), titles(AttachmentFilter.ByStatus(PublishStatusFilter.Archived)))
        assertEquals(emptyList<String>(), titles(AttachmentFilter.ByTitle("safety"), AttachmentFilter.ByStatus(PublishStatusFilter.Archived)))
    }

    @Test
    fun submissionIsSentOrKeptForLaterOnlyWithoutConnection() = runBlocking {
        assertTrue(repository.createWorkFormSubmission(safety.id, safety.versionId, null, """{"helmet":false,"notes":"ok"}"""))
        assertTrue(repository.createWorkFormSubmission(safety.id, safety.versionId, null, """{"helmet":true}"""))
        assertEquals(listOf("work_form_submitted", "work_form_submitted"), events)
        // the answer that differs from the expected one is counted, and the filter finds it
        val unexpected = repository.getWorkFormSubmission(safety.id, hasUnexpectedAnswers = true).data.single()
        assertEquals(1, unexpected.unexpectedAnswersCount)
        assertEquals(2, repository.getWorkFormSubmission(safety.id).pagination.total)
        assertEquals("""{"helmet":false,"notes":"ok"}""", repository.getWorkFormSubmissionById(safety.id, unexpected.id).responseData)

        // a version of another form is refused by the server: the error reaches the caller
        try {
            repository.createWorkFormSubmission(safety.id, delivery.versionId, null, "{}")
            fail("a refused submission must not be kept")
        } catch (e: Exception) {
            assertTrue(e is retrofit2.HttpException)
        }
        assertEquals(0, storage.loadPendingForms().size)

        server.stop()
        assertFalse(repository.createWorkFormSubmission(safety.id, safety.versionId, null, """{"helmet":true}"""))
        val pending = storage.loadPendingForms().single()
        assertEquals(safety.id to """{"helmet":true}""", pending.workFormId to pending.response)
        assertEquals(2, server.state.workForms().submissions.size)
    }

}
