package app.workform

import android.app.Application
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.analytics.EventSink2
import app.clock.model.ClockEntry
import app.clock.model.WorkFlowTrigger
import app.jalbefen.WorkFormStorage
import app.paging.PagedDataSource
import app.upload.WorkFormRepository
import com.elvotec.crew.features.jalbefen.submit.PendingWorkFormSubmissionSync
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.saveWorkForm
import server.workForms

/** Submissions kept while offline are sent later; only a lost connection keeps them for another try. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingWorkFormSubmissionSyncTest {

    private val standIn = FormsStandIn()
    private val app = RuntimeEnvironment.getApplication()
    private val storage = WorkFormStorage(app)
    private val repository = WorkFormRepository(standIn.api, storage, object : PagedDataSource {
        override fun observePages(sourceEntity: ClockEntry): Flow<WorkFlowTrigger?> = throw AssertionError()
        override suspend fun fetchPage(entry: ClockEntry, workFormId: Int) = Unit
        override suspend fun loadAll(entry: ClockEntry) = Unit
    }, object : EventSink2 {
        override fun track(event: app.cache2.AnalyticsEvent) = Unit
    })
    private val executor = Executors.newSingleThreadExecutor()

    private fun sync() = runBlocking {
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> throw AssertionError() }, { _, _, _ -> throw AssertionError() },
        )
        PendingWorkFormSubmissionSync(app, params, storage, repository).doWork()
    }

    @After
    fun stop() {
        standIn.server.stop()
        executor.shutdown()
    }

    @Test
    fun keptSubmissionsAreSentAndOnlyALostConnectionKeepsThem() = runBlocking {
        val form = standIn.server.state.saveWorkForm(standIn.org.id, "Site safety check", FormsStandIn.STRUCTURE)
        storage.saveForm(form.id, form.versionId, """{"helmet":true}""", null)
        // a version the server does not know is refused: that one is dropped, not tried again
        storage.saveForm(form.id, form.versionId + 1000, """{"helmet":false}""", null)

        assertEquals(ListenableWorker.Result.success(), sync())
        assertEquals(listOf("""{"helmet":true}"""), standIn.server.state.workForms().submissions.values.map { it.response })
        assertEquals(0, storage.loadPendingForms().size)

        storage.saveForm(form.id, form.versionId, """{"helmet":false}""", null)
        standIn.server.stop()
        assertEquals(ListenableWorker.Result.retry(), sync())
        assertEquals(1, storage.loadPendingForms().size)
    }
}
