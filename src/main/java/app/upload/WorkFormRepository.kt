/*
 * Implements the work form service on top of the Retrofit API. It fetches single forms, submission
 * details and paged lists, and maps the wire objects to domain models, turning epoch-second
 * timestamps into local date-times in the device's current zone. Submissions go through
 * createWorkFormSubmission, which posts to the server or, on a connection error, hands the data to
 * local storage. Both paths refresh the trigger data source when a trigger is given and emit the
 * form id on submissionEvents, which getWorkFormClient exposes to observers. Analytics are
 * recorded only for submissions that reached the server.
 */
package app.upload

import app.cache2.AnalyticsEvent
import app.clock.model.ClockDirection
import app.clock.model.ClockEntry
import app.clock.model.TimeCardTriggerSource
import app.core.error.isConnectionError
import app.paging.PagedDataSource
import app.workform.AttachmentFilter
import app.workform.PublishStatusFilter
import app.workform.WorkForm
import app.workform.WorkFormLibraryPage
import app.workform.WorkFormSubmission
import app.workform.WorkFormSubmissionDetail
import app.workform.WorkFormSubmissionPage
import app.workform.data.PostWorkFormSubmissionRequestBody
import app.jalbefen.WorkFormStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.analytics.EventSink2
import workform.api.WorkFormApi as WorkFormService

/**
 * The Retrofit api is the app.upload interface, while the implemented WorkFormService is the
 * workform.api interface imported under an alias.
 */
class WorkFormRepository(
    private val api: WorkFormApi,
    private val localWorkFormDataRepository: WorkFormStorage,
    private val workFlowTriggerRepository: PagedDataSource,
    private val tracker: EventSink2,
) : WorkFormService {

    // Emits the work form id whenever a submission is sent or stored locally
    private val submissionEvents = MutableSharedFlow<Int>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private fun clockTypeToString(clockDirection: ClockDirection): String {
        return when (clockDirection) {
            ClockDirection.ClockIn -> "clock-in"
            ClockDirection.ClockOut -> "clock-out"
        }
    }

    /**
     * The as? cast yields null for any entry that is not a TimeCardTriggerSource. Such an entry
     * gets no trigger string, and the analytics code falls back to "ad-hoc".
     */
    private fun ClockEntry.toTriggerTypeString(): String? {
        val timeCardEntry = this as? TimeCardTriggerSource
        return timeCardEntry?.let { clockTypeToString(it.direction) }
    }

    override suspend fun getWorkFormSubmissionById(
        workFormId: Int,
        submissionId: Int,
    ): WorkFormSubmissionDetail = withContext(Dispatchers.IO) {
        val response = api.getSubmission(workFormId, submissionId)

        // completedAt, createdAt and updatedAt arrive as epoch seconds. Each is converted with the
        // zone current at call time, so the same response can show different wall-clock times on
        // devices in different zones.
        WorkFormSubmissionDetail(
            id = response.id,
            formId = response.formId,
            formVersion = WorkFormSubmissionDetail.FormVersion(
                id = response.formVersion.id,
                structure = response.formVersion.structure,
            ),
            responseData = response.responseData,
            unexpectedAnswers = response.unexpectedAnswers,
            unexpectedAnswersCount = response.unexpectedAnswersCount,
            locale = response.locale,
            createdByEmployee = WorkFormSubmissionDetail.EmployeeInfo(
                id = response.createdByEmployee.id,
                displayName = response.createdByEmployee.displayName
            ),
            completedAt = Instant.fromEpochSeconds(response.completedAt).toLocalDateTime(TimeZone.currentSystemDefault()),
            createdAt = Instant.fromEpochSeconds(response.createdAt).toLocalDateTime(TimeZone.currentSystemDefault()),
            updatedAt = Instant.fromEpochSeconds(response.updatedAt).toLocalDateTime(TimeZone.currentSystemDefault())
        )
    }

    /**
     * Unlike the other fetches, this one is not wrapped in withContext(Dispatchers.IO), so it runs
     * on the caller's dispatcher.
     */
    override suspend fun getWorkForm(workFormId: Int): WorkForm {
        val response = api.getWorkForm(workFormId)
        return WorkForm(
            id = response.id,
            title = response.title,
            description = response.description,
            status = WorkFormMappers.parseWorkFormStatus(response.status),
            formVersionId = response.form_version_id,
            structure = response.structure,
            submissionsCount = response.submissions_count,
        )
    }

    /**
     * Nullable filters are passed straight through, and null ones are left out of the query.
     */
    override suspend fun getWorkFormSubmission(
        workFormId: Int,
        page: Int,
        limit: Int,
        hasUnexpectedAnswers: Boolean?,
        completedAtFrom: Long?,
        completedAtTo: Long?
    ): WorkFormSubmissionPage = withContext(Dispatchers.IO) {
        val response = api.listSubmissions(
            workFormId = workFormId,
            page = page,
            limit = limit,
            hasUnexpectedAnswers = hasUnexpectedAnswers,
            completedAtFrom = completedAtFrom,
            completedAtTo = completedAtTo,
        )

        // Each raw row is mapped one to one, so the page keeps the server's order and count. The
        // timestamps go through the same seconds-to-local conversion as in the detail call.
        val submissions = response.data.map { raw ->
            WorkFormSubmission(
                id = raw.id,
                formId = raw.form_id,
                formVersionId = raw.form_version_id,
                unexpectedAnswersCount = raw.unexpected_answers_count,
                locale = raw.locale,
                createdByEmployee = WorkFormSubmission.EmployeeInfo(
                    id = raw.created_by_employee.id,
                    displayName = raw.created_by_employee.display_name
                ),
                completedAt = Instant.fromEpochSeconds(raw.completed_at).toLocalDateTime(TimeZone.currentSystemDefault()),
                createdAt = Instant.fromEpochSeconds(raw.created_at).toLocalDateTime(TimeZone.currentSystemDefault()),
                updatedAt = Instant.fromEpochSeconds(raw.updated_at).toLocalDateTime(TimeZone.currentSystemDefault()),
            )
        }

        WorkFormSubmissionPage(
            data = submissions,
            pagination = response.meta.toPagination(),
        )
    }

    override suspend fun getWorkFormsPage(
        filters: List<AttachmentFilter>,
        page: Int,
        limit: Int,
    ): WorkFormLibraryPage = withContext(Dispatchers.IO) {

        // Builds the query map from the domain filters. A blank title adds nothing, and a status
        // of All adds nothing. Because toMap keeps the last value for a repeated key, filters
        // [ByTitle("a"), ByTitle("b"), ByStatus(Archived)] give search=b and status=archived.
        val params = filters.mapNotNull { filter ->
            when (filter) {
                is AttachmentFilter.ByTitle ->
                    filter.title.takeIf { it.isNotBlank() }?.let { "search" to it }

                is AttachmentFilter.ByStatus -> when (filter.status) {
                    PublishStatusFilter.All -> null
                    PublishStatusFilter.Published -> "status" to "published"
                    PublishStatusFilter.Archived -> "status" to "archived"
                }
            }
        }.toMap()

        val response = api.listWorkForms(
            page = page,
            limit = limit,
            filters = params
        )

        val workForms = response.data.map { raw ->
            WorkForm(
                id = raw.id,
                title = raw.title,
                description = raw.description,
                status = WorkFormMappers.parseWorkFormStatus(raw.status),
                formVersionId = raw.form_version_id,
                structure = raw.structure,
                submissionsCount = raw.submissions_count,
            )
        }

        // The original filter list, not the derived query map, is returned with the page so
        // callers can show the filters that produced it.
        WorkFormLibraryPage(
            data = workForms,
            filters = filters,
            pagination = response.meta.toPagination(),
        )
    }

    /**
     * Because replay is 0, a collector receives only ids emitted after it subscribes. With one
     * buffer slot and DROP_OLDEST, emit never suspends, and a slow collector may miss earlier ids.
     */
    override fun getWorkFormClient(): Flow<Int> = submissionEvents.asSharedFlow()

    /**
     * Returns true when the server accepted the submission. Returns false when a connection error
     * caused it to be stored locally. Any other exception is rethrown to the caller.
     */
    override suspend fun createWorkFormSubmission(
        workFormId: Int,
        formVersionId: Int,
        trigger: ClockEntry?,
        responseData: String,
        isOffline: Boolean
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // The completion time is sent as epoch milliseconds, taken when the call starts rather
            // than when the user finished.
            val completedAt = Clock.System.now().toEpochMilliseconds()

            // All related_entity fields and the trigger field are null for an ad-hoc submission.
            // With a trigger, they are filled from the entry's type name, direction,
            // durationMinutes and note.
            val body = PostWorkFormSubmissionRequestBody(
                form_version_id = formVersionId,
                response_data = responseData,
                completed_at = completedAt,
                trigger = trigger?.toTriggerTypeString(),
                related_entity_type = trigger?.let { WorkFormMappers.toTimeCardTypeName(it) },
                related_entity_id = trigger?.durationMinutes,
                related_entity_local_id = trigger?.note,
            )

            // Everything after this line runs only if the POST did not throw.
            api.createSubmission(workFormId, body)
            if (trigger != null) {
                workFlowTriggerRepository.fetchPage(trigger, workFormId)
            }

            // Observers are told about the form only after the server call and any trigger refresh
            // have finished.
            submissionEvents.emit(workFormId)

            // trigger_type is "clock-in" or "clock-out" for a time card trigger, and "ad-hoc" when
            // there is no trigger.
            val props = buildMap {
                put("work_form_version_id", formVersionId.toString())
                put("work_form_id", workFormId.toString())
                put("trigger_type", trigger?.toTriggerTypeString() ?: "ad-hoc")
                put("is_offline", isOffline.toString())
            }

            // Tracking happens only on this online path. Submissions stored offline are not
            // reported here even when isOffline is true.
            tracker.track(AnalyticsEvent("work_form_submitted", props))

            true
        } catch (e: Exception) {
            // The try block covers the trigger refresh, the emit and the tracking as well as the
            // POST. A connection error raised by any of them takes this branch.
            if (e.isConnectionError) {
                // No connection: store the submission locally instead
                localWorkFormDataRepository.saveForm(workFormId, formVersionId, responseData, trigger)
                // Mirrors the online path, so the trigger source is refreshed whether the
                // submission was sent or stored.
                if (trigger != null) {
                    workFlowTriggerRepository.fetchPage(trigger, workFormId)
                }
                // Emitting here too means observers hear about a stored submission the same way as
                // a sent one. The false return is the only way to tell the two apart.
                submissionEvents.emit(workFormId)
                false
            } else {
                throw e
            }
        }
    }
}
