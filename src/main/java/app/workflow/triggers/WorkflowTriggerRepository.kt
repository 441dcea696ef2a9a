/*
 * Caches workflow triggers from WorkFormApi as JSON in a DataStore preference tagged with the
 * session user, and turns them into a WorkFlowTrigger for a given clock entry. A background
 * collector on refreshRequests runs fetchTriggers whenever a new timestamp is set, starting with
 * the one set at construction. Each successful fetch, and each fetchPage call, pings
 * triggerUpdates so that observePages reloads its state. loadWorkflowStates serves the cache,
 * falls back to a network fetch when the cache is missing or belongs to another user, and drops
 * work forms already marked as displayed, using preference keys built by the companion helpers.
 */
package app.workflow.triggers

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.clock.model.ClockDirection
import app.clock.model.ClockEntry
import app.clock.model.TimeCardTriggerSource
import app.clock.model.WorkFlowTrigger
import app.paging.PagedDataSource
import app.paging.WorkFormsEnabledProvider
import app.upload.WorkFormApi
import app.workform.WorkForm
import app.workform.PublishState
import session.ActiveUserSession
import session.SuspendableJob
import jalbefen.workflow.local.LocalWorkFlowTriggerData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import kotlin.time.Duration.Companion.minutes

class WorkflowTriggerRepository(
    private val sessionScope: SuspendableJob<ActiveUserSession>,
    private val api: WorkFormApi,
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
    private val featureAccessCheck: WorkFormsEnabledProvider,
) : PagedDataSource {
    /**
     * Holds the time of the latest refresh request. Because it starts with the construction time,
     * one fetch runs when the repository is created, and collectLatest cancels a running fetch
     * when a newer request arrives.
     */
    private val refreshRequests = MutableStateFlow(Clock.System.now())
    /**
     * With no replay, only observers already subscribed see a ping. A one-slot buffer with
     * DROP_OLDEST lets emit return without suspending and collapses a burst of pings into one
     * pending signal.
     */
    private val triggerUpdates = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    companion object {
        private val WORKFLOW_TRIGGERS_KEY = stringPreferencesKey("workFlowTriggersJson")
        private fun getLogger() : Timber.Tree = Timber.tag("WorkFlowTriggersRepo")

        // Builds keys like "workflow_clock-in_<note>_42"; a null note becomes the text "null"
        // through joinToString.
        private fun workFormPreferenceKey(direction: ClockDirection, note: String?, workFormId: Int) =
            booleanPreferencesKey(listOf("workflow", direction.clockTypeName(), note, workFormId).joinToString("_"))

        // One key per direction and entry type, for example
        // "workflow_is_displayed_clock-out_time_card"; its stored value is the note of the entry
        // last recorded by loadAll.
        private fun displayedPreferenceKey(direction: ClockDirection, entry: ClockEntry) =
            stringPreferencesKey(listOf("workflow_is_displayed", direction.clockTypeName(), entry.entityTypeName()).joinToString("_"))

        fun ClockEntry.entityTypeName(): String = when (this) {
            is TimeCardTriggerSource -> "time_card"
        }

        fun ClockDirection.clockTypeName(): String = when (this) {
            ClockDirection.ClockIn -> "clock-in"
            ClockDirection.ClockOut -> "clock-out"
        }
    }

    init {
        // The collector runs on its own scope for the repository's whole life, independent of
        // sessionScope.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            refreshRequests.collectLatest {
                getLogger().i("Refreshing workflow requested at time: ${it.toLocalDateTime(TimeZone.currentSystemDefault())}")
                fetchTriggers()
            }
        }
    }

    /**
     * Returns null without touching the cache when the feature is off, there is no session, or the
     * API call fails. Cancellation is rethrown so collectLatest and callers can still cancel it.
     */
    private suspend fun fetchTriggers() : LocalWorkFlowTriggerData? {
        if (!featureAccessCheck.isEnabled()) {
            getLogger().d("Doesn't have access to jalbefen, returning null")
            return null
        }
        getLogger().d("Fetching workflow triggers")
        val session = sessionScope.run().getOrNull() ?: return null

        val response = try {
            api.getWorkflowTriggers()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            getLogger().e(e, "Error fetching triggers, returning null value")
            return null
        }

        // Tagging the data with session.userId lets loadWorkflowStates ignore a cache written for
        // a different user.
        val data = LocalWorkFlowTriggerData(session.userId, response)
        dataStore.edit { it[WORKFLOW_TRIGGERS_KEY] = json.encodeToString(data) }
        // The cache is written before the ping, so observers that reload on it read the new data.
        triggerUpdates.emit(Unit)
        getLogger().i("Fetching workflows success, storing in locals")
        return data
    }

    /**
     * Returns an empty, not-displayed trigger for the entry's direction when the feature is off,
     * there is no session, or no usable data can be had. JSON that fails to decode is treated like
     * a missing cache.
     */
    private suspend fun loadWorkflowStates(entry: ClockEntry): WorkFlowTrigger = withContext(Dispatchers.Default) {
        val clockType = entry.direction
        if (!featureAccessCheck.isEnabled()) {
            return@withContext WorkFlowTrigger(clockType, emptyList(), hasBeenDisplayed = false)
        }

        val session = sessionScope.run().getOrNull()
            ?: return@withContext WorkFlowTrigger(clockType, emptyList(), hasBeenDisplayed = false)

        val preferences = dataStore.data.firstOrNull()

        val localData = preferences?.get(WORKFLOW_TRIGGERS_KEY)?.let {
            runCatching { json.decodeFromString<LocalWorkFlowTriggerData>(it) }.getOrNull()
        }

        // A matching cache is returned at once while refreshStaleCache may queue a background
        // fetch; otherwise this call waits on a direct fetch.
        val cachedResponse = when {
            localData != null && localData.employeeId == session.userId -> {
                refreshStaleCache()
                localData.cachedResponse
            }
            else -> fetchTriggers()?.cachedResponse
                ?: return@withContext WorkFlowTrigger(clockType, emptyList(), false)
        }

        val triggersByClockType = cachedResponse.triggers.groupBy { it.clockType }
        // Server work forms are rebuilt as Published WorkForms; if an id appears twice, the last
        // form wins.
        val workFormsById = cachedResponse.workForms.associate { wf ->
            wf.id to WorkForm(
                id = wf.id,
                title = wf.title,
                description = wf.description,
                status = PublishState.Published,
                formVersionId = wf.form_version_id,
                structure = wf.structure,
                submissionsCount = wf.submissions_count,
            )
        }

        // Both directions are built, then the one matching entry.direction is picked. A trigger is
        // dropped when its entityType is not "work-form", its entityId has no form, or its form is
        // marked displayed. hasBeenDisplayed is true when the stored note equals entry.note, so a
        // null note with nothing stored also gives true.
        buildList {
            add(
                WorkFlowTrigger(
                    type = ClockDirection.ClockIn,
                    workForms = triggersByClockType["clock-in"]?.mapNotNull { trigger ->
                        if (trigger.entityType == "work-form") {
                            workFormsById[trigger.entityId]?.takeUnless { wf -> isWorkFormDisplayed(entry, wf.id) }
                        } else {
                            null
                        }
                    } ?: emptyList(),
                    hasBeenDisplayed = preferences?.get(displayedPreferenceKey(ClockDirection.ClockIn, entry)) == entry.note,
                )
            )
            add(
                WorkFlowTrigger(
                    type = ClockDirection.ClockOut,
                    workForms = triggersByClockType["clock-out"]?.mapNotNull { trigger ->
                        if (trigger.entityType == "work-form") {
                            workFormsById[trigger.entityId]?.takeUnless { wf -> isWorkFormDisplayed(entry, wf.id) }
                        } else {
                            null
                        }
                    } ?: emptyList(),
                    hasBeenDisplayed = preferences?.get(displayedPreferenceKey(ClockDirection.ClockOut, entry)) == entry.note,
                )
            )
        }.first { it.type == clockType }
    }

    // Requests a new fetch only when the last request is missing or at least five minutes old.
    private suspend fun refreshStaleCache() {
        val now = Clock.System.now()
        val lastRequest = refreshRequests.firstOrNull()
        // Example: with the last request at 10:00, a call at 10:04 does nothing, while a call at
        // 10:05 sets the value and the collector fetches.
        if (lastRequest == null || now - lastRequest >= 5.minutes) {
            refreshRequests.value = now
        }
    }

    suspend fun isWorkFormDisplayed(entry: ClockEntry, workFormId: Int) : Boolean {
        val preferences = dataStore.data.firstOrNull() ?: return false
        // The id falls back to durationMinutes, then "no-id". For example, a clock-out entry with
        // no note, 30 minutes and form 7 checks "workflow_clock-out_30_7".
        val id = entry.note ?: entry.durationMinutes?.toString() ?: "no-id"
        val key = workFormPreferenceKey(entry.direction, id, workFormId)
        return preferences[key] == true
    }

    /**
     * Marks the form as displayed for the entry's direction and note, only for
     * TimeCardTriggerSource entries. It then pings observers so that they reload without that
     * form.
     */
    override suspend fun fetchPage(entry: ClockEntry, workFormId: Int) {
        dataStore.edit { preferences ->
            if (entry is TimeCardTriggerSource) {
                preferences[workFormPreferenceKey(entry.direction, entry.note, workFormId)] = true
            }
        }
        triggerUpdates.emit(Unit)
    }

    /**
     * Emits the current state first through onStart, then a reloaded state for each triggerUpdates
     * ping after subscription. The per-form displayed flags computed here are only logged.
     */
    override fun observePages(sourceEntity: ClockEntry): Flow<WorkFlowTrigger?> = flow {
        emitAll(triggerUpdates.map {
            val updatedWorkFormTriggerState = loadWorkflowStates(sourceEntity)
            val workFormsDisplayedValue = updatedWorkFormTriggerState.workForms.map {
                isWorkFormDisplayed(sourceEntity, it.id)
            }
            Timber.d("jalbefen from update hasBeenDisplayed = $workFormsDisplayedValue")
            updatedWorkFormTriggerState
        })
    }.onStart {
        val currentWorkFormTriggerState = loadWorkflowStates(sourceEntity)
        val workFormsDisplayedValue = currentWorkFormTriggerState.workForms.map {
            isWorkFormDisplayed(sourceEntity, it.id)
        }
        Timber.d("jalbefen from initial cache hasBeenDisplayed = $workFormsDisplayedValue")
        emit(currentWorkFormTriggerState)
    }

    /**
     * Stores entry.note as the displayed marker for the entry's direction. With a null note
     * nothing is written, and no ping is sent, so observers only see the change on their next
     * reload.
     */
    override suspend fun loadAll(entry: ClockEntry) {
        dataStore.edit {
            entry.note?.let { note ->
                it[displayedPreferenceKey(entry.direction, entry)] = note
            }
        }
    }
}
