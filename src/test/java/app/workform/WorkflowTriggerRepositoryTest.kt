package app.workform

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.clock.model.ClockDirection
import app.clock.model.TimeCardTriggerSource
import app.paging.WorkFormsEnabledProvider
import app.workflow.triggers.WorkflowTriggerRepository
import arrow.core.right
import java.io.File
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.addWorkflowTrigger
import server.saveWorkForm
import session.ActiveUserSession
import session.SuspendableJob

/** Which forms a clock-in or clock-out asks for, from the organization's workflow triggers. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class WorkflowTriggerRepositoryTest {

    private val standIn = FormsStandIn()
    private val state = standIn.server.state
    private var enabled = true

    private fun repository() = WorkflowTriggerRepository(
        SuspendableJob { ActiveUserSession(standIn.owner.id, standIn.org.id, ZoneId.of("UTC")).right() },
        standIn.api,
        PreferenceDataStoreFactory.create { File(RuntimeEnvironment.getApplication().filesDir, "triggers-${System.nanoTime()}.preferences_pb") },
        Json { ignoreUnknownKeys = true },
        object : WorkFormsEnabledProvider {
            override suspend fun isEnabled() = enabled
        },
    )

    @After
    fun stop() = standIn.server.stop()

    @Test
    fun clockOutAsksForItsFormsUntilEachIsDone() = runBlocking {
        val safety = state.saveWorkForm(standIn.org.id, "Site safety check", FormsStandIn.STRUCTURE)
        val delivery = state.saveWorkForm(standIn.org.id, "Delivery note", FormsStandIn.STRUCTURE)
        val morning = state.saveWorkForm(standIn.org.id, "Morning check", FormsStandIn.STRUCTURE)
        state.addWorkflowTrigger(standIn.org.id, "clock-out", safety.id)
        state.addWorkflowTrigger(standIn.org.id, "clock-out", delivery.id)
        state.addWorkflowTrigger(standIn.org.id, "clock-in", morning.id)
        val repository = repository()
        val clockOut = TimeCardTriggerSource(ClockDirection.ClockOut, 7, "card-7")

        assertEquals(listOf("Site safety check", "Delivery note"), repository.observePages(clockOut).first()!!.workForms.map { it.title })
        // a form sent for this card drops out; the other card still asks for it
        repository.fetchPage(clockOut, safety.id)
        assertEquals(listOf("Delivery note"), repository.observePages(clockOut).first()!!.workForms.map { it.title })
        val otherCard = TimeCardTriggerSource(ClockDirection.ClockOut, 8, "card-8")
        assertEquals(2, repository.observePages(otherCard).first()!!.workForms.size)
        assertEquals(listOf("Morning check"), repository.observePages(TimeCardTriggerSource(ClockDirection.ClockIn, 7, "card-7")).first()!!.workForms.map { it.title })
    }

    @Test
    fun withoutTheWorkFormsFeatureNothingIsAsked() = runBlocking {
        val safety = state.saveWorkForm(standIn.org.id, "Site safety check", FormsStandIn.STRUCTURE)
        state.addWorkflowTrigger(standIn.org.id, "clock-out", safety.id)
        enabled = false
        val trigger = repository().observePages(TimeCardTriggerSource(ClockDirection.ClockOut, 7, "card-7")).first()!!
        assertTrue(trigger.workForms.isEmpty())
    }
}
