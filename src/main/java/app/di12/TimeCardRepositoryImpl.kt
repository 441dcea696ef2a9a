/*
 * Implements the time card repository on top of a remote API, a local card builder and an offline
 * synchronizer. A create or update is first applied through localRepository and optionally checked
 * against mandatory break rules. It is then sent as request data built from the action plus any
 * sign-off form and selections stored under the card's local id. Cost allocations go in a separate
 * request after the main create or update, or alone when an update changes only them. On success
 * the card leaves the synchronizer; when the network is unreachable for the signed-in employee's
 * card, it is queued there instead.
 */
package app.di12

import android.app.Application
import androidx.core.net.toFile
import app.auth.storage.EmployeeCache
import gj.di.ViewCreator
import app.core.error.NetworkErrors
import app.core.error.QueryParams
import app.obronix.model.clean
import app.obronix.model.ObroNixList
import app.obronix.model.ObroNixRequest
import app.obronix.model.ObroNixSuggestionSelectionData
import app.obronix.model.ObroNixSuggestionSelectionListData
import app.obronix.model.ExitGeofenceData
import app.obronix.model.ReasonData
import app.obronix.model.TimeBreak
import app.obronix.model.TimeEntryData
import app.obronix.model.TimeEntryRequestData
import app.obronix.model.WorkFormSubmissionData
import app.time.toTimestamp
import app.dialog.DialogState
import app.di.timecard.CacheStore
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardCallback
import app.di.timecard.TimeCardApi as TimeCardRepository
import timber.log.Timber as Logger2
import app.network.WorkSiteListApi
import app.schedule.di.ProjectTimeRuleGroupCache
import app.schedule.di.RuleGroupCache
import app.cache2.durationUntil
import app.timecards.api.TimeCardApi
import app.timecards.api.TimeCardLookup
import app.timecards.api.includeDeleted
import app.timecards.api.toServerId
import app.timeclock2.GeofenceEntryEvent
import app.timecard5.TimeCardBuilder
import app.timecard5.isLocal
import app.timecard5.isLocalId
import app.timecard9.ObroNix
import app.timecard9.ObroNixSuggestionSelections
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.TimeCardBreak
import app.timecard9.TimeCardCreate
import app.timecard9.TimeCardDelete
import app.timecard9.TimeCardFilter
import app.timecard9.TimeCardTrip
import app.timecard9.TimeCardUpdate
import app.timecard9.TimeCardsPage
import app.jalbefen.WorkFormRepository
import app.timecard7.TimeCardWorkerSignOff
import activity.mapper.ActivitySegmentMapper2
import activity.mapper.ObroNixMapper
import activity.mapper.TimeCardMapper2
import com.elvotec.core.data.api.ApiErrorException
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.crew.timecards.domain.model.TimeCardActionError
import javax.inject.Provider as a_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Holds no mutable state of its own; shared state lives in the synchronizer, the current-card
 * cache, the work form store and the extra data store, the last two keyed by a card's local or
 * mobile id. getTimeCard, the local branch of deleteTimeCard, and the localRepository calls in
 * saveTimeCard and getReport change state when the method is called, before anything subscribes to
 * the returned Single or Completable.
 */
class TimeCardRepositoryImpl(
    private val application: Application,
    private val api: TimeCardApi,
    private val timeCardMapper: TimeCardMapper2,
    private val obroNixMapper: ObroNixMapper,
    private val timeCardTripMapper: ActivitySegmentMapper2,
    private val localRepository: TimeCardBuilder,
    private val employeeCache: EmployeeCache,
    private val currentTimeCardCache: CurrentTimeCardCache,
    private val mandatoryBreaksRepository: ViewCreator,
    private val workSiteRepository: WorkSiteListApi,
    private val synchronizer: TimeCardSynchronizer,
    private val tracker: TimeCardCallback,
    private val timeCardDataHookController: TimeCardUpdateDispatcher,
    private val workFormRepository: WorkFormRepository,
    private val extraDataRepository: CacheStore,
    private val ruleGroupCache: a_2<RuleGroupCache>,
    private val projectTimeCache: a_2<ProjectTimeRuleGroupCache>
) : TimeCardRepository {

    /**
     * Local ids never reach the API: the caller gets TimeCardTrip.EMPTY marked as processing,
     * while server ids fetch the session summary and map it.
     */
    override fun getDrafts(
        employeeId: Int,
        timeCardId: Int
    ): Single<TimeCardTrip> {
        return if (isLocalId(timeCardId, true)) {
            Single.just(TimeCardTrip.EMPTY.copy(isProcessing = true))
        } else {
            api.getSessionSummary(employeeId, timeCardId)
                .map { timeCardTripMapper.mapResponse(it) }
        }
    }

    override fun getByIds(
        orgId: Int,
        filters: List<TimeCardFilter>
    ): Completable {
        val queryParams = QueryParams()
        for (filter in filters) {
            // Each filter sets one query key: the start date filter becomes a range on
            // start_dt_unix built by dateRange, and status, alert and type values are converted by
            // the static TimeCardMapper2 helpers before being added as any-of matches. With an
            // empty filter list QueryParams stays empty.
            with(queryParams) { when (filter) {
                is TimeCardFilter.ByStartDateIn ->
                    "start_dt_unix".putRange(filter.min.dateRange(filter.max))

                is TimeCardFilter.ByWorkers -> "employee_id".putEqualsAny(filter.employeeIds)
                is TimeCardFilter.ByStatus ->
                    "status".putEqualsAny(filter.statusTypes.map { TimeCardMapper2.statusParam(it) })

                is TimeCardFilter.ByTimeApprovers -> "time_approver_id".putEqualsAny(filter.employeeIds)
                is TimeCardFilter.ByAlerts ->
                    "alerts".putEqualsAny(filter.alerts.map { TimeCardMapper2.alertParam(it) })

                is TimeCardFilter.ByTypes ->
                    "type".putEqualsAny(filter.types.map { TimeCardMapper2.typeParam(it) })
            } }
        }
        // The Completable carries no data; the prefetch result is not mapped here.
        return api.prefetchTimeCards(orgId, queryParams)
    }

    /**
     * Unlike getSummary, any id is passed straight to the API and the response is mapped to a
     * TimeCard.
     */
    override fun getApprovals(
        workerId: Int,
        timeCardId: Int
    ): Single<TimeCard> {
        return api.getApprovals(workerId, timeCardId)
            .map { timeCardMapper.mapTimeCard(it) }
    }

    override fun getSummary(
        orgId: Int,
        timeCardId: Int
    ): Single<TimeCard> {
        // A local id fails at once with a RuntimeException inside the Single, without a network
        // call.
        return if (isLocalId(timeCardId, true)) {
            Single.error(RuntimeException("Can't get local time card"))
        } else {
            // Only the first row of the response is used. An empty list and a row the mapper
            // reports as deleted both become DataUnavailableError, so callers get the same error
            // for missing and deleted cards.
            api.listTimeCards(orgId, timeCardId.toServerId())
                .map { response ->
                    val summary = response.data.getOrNull(0)

                    if (summary == null || timeCardMapper.isDeleted(summary)) {
                        throw DataUnavailableError
                    } else {
                        timeCardMapper.mapTimeCard(summary)
                    }
                }
        }
    }

    /**
     * Same filter mapping as getByIds, plus page, limit and an explicit exclusion of deleted
     * cards; the mapper also receives workerId and the original filters to build the page.
     */
    override fun listTimeCards(
        workerId: Int,
        filters: List<TimeCardFilter>,
        page: Int,
        limit: Int
    ): Single<TimeCardsPage> {
        val queryParams = QueryParams()
        for (filter in filters) {
            with(queryParams) { when (filter) {
                is TimeCardFilter.ByStartDateIn ->
                    "start_dt_unix".putRange(filter.min.dateRange(filter.max))

                is TimeCardFilter.ByWorkers -> "employee_id".putEqualsAny(filter.employeeIds)
                is TimeCardFilter.ByStatus ->
                    "status".putEqualsAny(filter.statusTypes.map { TimeCardMapper2.statusParam(it) })

                is TimeCardFilter.ByTimeApprovers -> "time_approver_id".putEqualsAny(filter.employeeIds)
                is TimeCardFilter.ByAlerts ->
                    "alerts".putEqualsAny(filter.alerts.map { TimeCardMapper2.alertParam(it) })

                is TimeCardFilter.ByTypes ->
                    "type".putEqualsAny(filter.types.map { TimeCardMapper2.typeParam(it) })
            } }
        }
        queryParams.putPage(page)
        queryParams.putLimit(limit)
        queryParams.includeDeleted(false)
        return api.listTimeCards(workerId, queryParams)
            .map { timeCardMapper.mapPage(workerId, filters, it) }
    }

    /**
     * Builds the card locally and queues it in the synchronizer without any network call; this
     * happens synchronously, before the card is returned.
     */
    override fun getTimeCard(
        createAction: TimeCardCreate
    ): TimeCard {
        val timeCard = localRepository.create(createAction)
        synchronizer.addTimeCard(timeCard, false)
        return timeCard
    }

    /**
     * Fetches from api.getTimeCards and maps the response with mapComments.
     */
    override fun getTimeCards(orgId: Int, workerId: Int) =
        api.getTimeCards(orgId, workerId).map { response ->
            timeCardMapper.mapComments(response)
        }

    override fun saveTimeCard(
        createAction: TimeCardCreate,
        isOffline: Boolean,
        allowOverlap: Boolean
    ): Single<TimeCard> {
        // Reject a time card that does not end after it starts
        createAction.endDate?.let {
            // Durations are truncated to whole minutes, so an end 40 seconds after the start gives
            // 0 and is rejected just like an end before the start. An open card with a null
            // endDate skips the check. The error uses HTTP 400 with error code 0 and a localized
            // message and never reaches the API.
            val timecardDuration = createAction.startDate.durationUntil(it)
            if (timecardDuration.inWholeMinutes() <= 0) {
                return Single.error(
                    ApiErrorException(
                        HttpURLConnection.HTTP_BAD_REQUEST,
                        0,
                        application.getString(com.elvotec.crew.R.string.error_overlapping_timecards)
                    )
                )
            }
        }
        // localRepository.create runs at call time, before subscription and before the break
        // check.
        val timeCard = localRepository.create(createAction)
        // allowOverlap skips the mandatory break check. Otherwise a Required dialog state becomes
        // MandatoryBreakRequired carrying that state, and any other state proceeds. canSignOff is
        // false on both paths, so stored sign-off forms are neither read nor deleted.
        return if (allowOverlap) {
            submitCreateRequest(createAction, isOffline, timeCard, false)
        } else {
            checkMandatoryBreaks(createAction.orgId, timeCard).flatMap { data ->
                if (data is DialogState.Required) {
                    Single.error(TimeCardActionError.MandatoryBreakRequired(data))
                } else {
                    submitCreateRequest(createAction, isOffline, timeCard, false)
                }
            }
        }
    }

    override fun deleteTimeCard(
        deleteAction: TimeCardDelete
    ): Completable {
        // For a local id the synchronizer entry is removed as soon as deleteTimeCard is called,
        // not when the Completable is subscribed. For a server id it is removed only after the API
        // delete completes, so a failed delete leaves the card queued.
        val requestCompletable = if (isLocalId(deleteAction.timeCardId, true)) {
            // Delete from synchronizer and complete
            synchronizer.removeTimeCard(deleteAction.timeCardId)
            Completable.complete()
        } else {
            api.deleteTimeCard(
                orgId = deleteAction.orgId,
                timeCardId = deleteAction.timeCardId,
                deleteReasonData = ReasonData(deleteAction.reason)
            ).doOnComplete {
                synchronizer.removeTimeCard(deleteAction.timeCardId)
            }
        }
        return requestCompletable
    }

    /**
     * Collects worksite ids without sending an update: the ids of cost allocations that have a
     * worksite, plus, for GPS cards, the ids returned for the tracking id. The set removes
     * duplicates; geofence ids [3, 5] with allocation ids [5, 7] give {3, 5, 7}.
     */
    override fun updateTimeCard(
        orgId: Int,
        timeCard: TimeCard
    ): Single<Set<Int>> {
        val obroNixWorksiteIds = timeCard.costAllocations.mapNotNull {
            it.workSite?.id
        }
        return when (val timeCardType = timeCard.type) {
            is TimeCard.ClockType.GPS -> {
                workSiteRepository.getWorkSiteByName(orgId, timeCardType.trackingId)
                    .map { geofenceWorkSiteIds ->
                        val ids = mutableSetOf<Int>()
                        ids.addAll(geofenceWorkSiteIds)
                        ids.addAll(obroNixWorksiteIds)
                        ids
                    }
            }

            else -> {
                Single.just(obroNixWorksiteIds.toSet())
            }
        }
    }

    /**
     * Missing start or end values in the action fall back to the card's stored values before
     * validation. So a new start after the stored end is rejected; for example, a stored
     * 09:00–17:00 card with a new start of 17:30 gives a negative duration and HTTP 400.
     */
    override fun getReport(
        updateAction: TimeCardUpdate,
        isOffline: Boolean,
        allowOverlap: Boolean,
        canSignOff: Boolean
    ): Single<TimeCard> {

        val startDate = updateAction.startDate
            ?: updateAction.timeCard.startDate
        val endDate = updateAction.endDate
            ?: updateAction.timeCard.statusEndDate

        /**
         * Reject a time card that does not end after it starts.
         * This will ignore an open time card
         */
        if (endDate != null &&
            startDate.durationUntil(endDate).inWholeMinutes() <= 0
        ) {

            return Single.error(
                ApiErrorException(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    0,
                    application.getString(com.elvotec.crew.R.string.error_overlapping_timecards)
                )
            )
        }

        // Apply the update locally first
        val timeCard = localRepository.update(updateAction)

        // Both paths go through the same flatMap; allowOverlap just feeds it Hidden. A card never
        // created on the server, judged by the original card in the action, is sent as a create
        // built from the update, while a server card goes through sendUpdate. canSignOff becomes
        // the flag that reads stored forms by local id.
        return (if (allowOverlap) {
            Single.just<DialogState>(DialogState.Hidden)
        } else {
            checkMandatoryBreaks(updateAction.orgId, timeCard)
        }).flatMap { data ->
            if (data is DialogState.Required) {
                Single.error(TimeCardActionError.MandatoryBreakRequired(data))
            } else {
                if (updateAction.timeCard.isLocal()) {
                    submitCreateRequest(
                        createAction = buildCreateAction(updateAction),
                        isOffline = isOffline,
                        timeCard = timeCard,
                        canSignOff = canSignOff
                    )
                } else {
                    sendUpdate(updateAction, isOffline, timeCard, canSignOff)
                }
            }
        }
    }

    /**
     * Turns an update of a never-created card into a create action by merging break edits with the
     * card's existing breaks. Creates are kept, deletes drop the matching existing break, and
     * updates drop it and become creates; every remaining existing break is then appended as a
     * create. For example, existing A(1) and B(2) with edits Update(2) and Create(X) give [new 2,
     * X, A]. With no break edits, all existing breaks are copied.
     */
    private fun buildCreateAction(
        updateAction: TimeCardUpdate
    ): TimeCardCreate {
        var list = ArrayList<TimeCardBreak>(updateAction.timeCard.breaks)
        val breaks: List<TimeBreakEdit.Create> = updateAction.breaks?.mapNotNull { breakEdit ->
            when (breakEdit) {
                is TimeBreakEdit.Create -> {
                    breakEdit
                }

                is TimeBreakEdit.Delete -> {
                    // list is reassigned inside the lambda; the plus below reads it only after
                    // mapNotNull has visited every edit, so it sees all removals.
                    list = ArrayList(list.filter { it.id != breakEdit.id })
                    null
                }

                is TimeBreakEdit.Update -> {
                    list = ArrayList(list.filter { it.id != breakEdit.id })
                    TimeBreakEdit.Create(
                        startDate = breakEdit.startDate,
                        duration = breakEdit.duration
                    )
                }
            }
        }?.plus(list.map {
            TimeBreakEdit.Create(
                startDate = it.startDate,
                duration = it.duration
            )
        }) ?: updateAction.timeCard.breaks.map {
            TimeBreakEdit.Create(
                startDate = it.startDate,
                duration = it.duration
            )
        }

        // localId reuses the card's mobileId, the same key under which handleRemoteError stores
        // forms and selections. The other fields prefer the update's value over the card's, except
        // obroNixSelections, which comes only from the update.
        return TimeCardCreate(
            localId = updateAction.timeCard.mobileId,
            orgId = updateAction.orgId,
            worker = updateAction.timeCard.worker,
            startDate = updateAction.startDate ?: updateAction.timeCard.startDate,
            endDate = updateAction.endDate ?: updateAction.timeCard.statusEndDate,
            type = updateAction.timeCard.type,
            timeZone = updateAction.timeCard.timeZone,
            timeApprover = updateAction.timeApprover ?: updateAction.timeCard.timeApprover,
            breaks = breaks,
            costAllocations = updateAction.costAllocations ?: updateAction.timeCard.costAllocations,
            details = updateAction.timeCard.details,
            clockInPhoto = updateAction.timeCard.clockInPhoto,
            workFormData = updateAction.signOff,
            obroNixSelections = updateAction.obroNixSelections
        )
    }

    // Checks the worked time of a closed time card against the mandatory break rules
    private fun checkMandatoryBreaks(
        orgId: Int,
        timeCard: TimeCard
    ): Single<DialogState> {
        // An open card, with no statusEndDate, yields Hidden without a check. For a closed card
        // the elapsed span minus timeRangeValue is passed together with timeRangeValue; for
        // example, 08:00–17:00 with a timeRangeValue of 8 h passes 1 h and 8 h.
        return timeCard.statusEndDate?.let { endDate ->
            val timeCardLength = timeCard.timeRangeValue
            val price = timeCard.startDate.durationUntil(endDate).minus(timeCardLength)
            mandatoryBreaksRepository.create(
                orgId,
                timeCard.worker.id,
                price,
                timeCardLength
            )
        } ?: Single.just(DialogState.Hidden)
    }

    /**
     * Builds the create request body. When isMobileTC is true, a sign-off form and selections
     * stored under the local id take precedence over those in the action; otherwise only the
     * action's values are used. The same flag is sent as is_offline_push.
     */
    private fun toTimeEntryRequestData(
        createAction: TimeCardCreate,
        isMobileTC: Boolean
    ): TimeEntryRequestData {
        var form = if (isMobileTC) {
            workFormRepository.findWorkForm(createAction.localId)
        } else {
            null
        }

        var extra = if (isMobileTC) {
            extraDataRepository.read(createAction.localId)
        } else {
            null
        }

        if (form == null) {
            form = createAction.workFormData
        }

        if (extra == null) {
            extra = createAction.obroNixSelections
        }
        logger.d("form form (isOffline=${isMobileTC}), ${form?.workFormVersionId} ${form?.response?.length}")

        // tracking_session_id is set only for GPS cards, and break durations are sent in whole
        // seconds. The photo file name comes from Uri.toFile, which throws for a Uri whose scheme
        // is not file.
        return TimeEntryRequestData(
            mobile_local_id = createAction.localId,
            employee_id = createAction.worker.id,
            start_dt_unix = createAction.startDate.toTimestamp(),
            end_dt_unix = createAction.endDate?.toTimestamp(),
            type = createAction.type.let { timeCardMapper.sourceName(it) },
            tracking_session_id = (createAction.type as? TimeCard.ClockType.GPS)?.trackingId,
            timezone = createAction.timeZone.id,
            time_approver_id = createAction.timeApprover.id,
            breaks = createAction.breaks.map { timeBreak ->
                TimeBreak.BreakWithoutId(
                    start_dt_unix = timeBreak.startDate.toTimestamp(),
                    duration_secs = timeBreak.duration.inWholeSeconds()
                )
            }.clean(),
            is_restricted_clockin = createAction.details.isRestrictedClockIn,
            is_auto_clockin = createAction.details.isAutoClockIn,
            is_first_break_auto_generated = createAction.details.isFirstBreakAutoGenerated,
            is_second_break_auto_generated = createAction.details.isSecondBreakAutoGenerated,
            is_auto_trim_clockout = createAction.details.isAutoTrimClockOut,
            entry_geofence_data = createAction.details.entryGeofence?.let {
                GeofenceEntryEvent(
                    geofence_id = it.geofenceId,
                    entry_dt_unix = it.entryDate.toTimestamp()
                )
            },
            exit_geofence_data = createAction.details.exitGeofenceData?.let {
                ExitGeofenceData(
                    geofence_id = it.geofenceId,
                    exit_dt_unix = it.exitTime.toTimestamp()
                )
            },
            is_auto_hours_limit = createAction.details.isAutoHoursLimit,
            is_auto_clock_in_limit = createAction.details.isAutoClockInLimit,
            is_auto_clock_out_limit = createAction.details.isAutoClockOutLimit,
            is_offline_push = isMobileTC,
            is_clock_in_photo_required = createAction.clockInPhoto?.isClockInPhotoRequired ?: false,
            no_photo_reason = createAction.clockInPhoto?.noClockInPhotoReason,
            clock_in_photo_filename = createAction.clockInPhoto?.uri?.toFile()?.name,
            work_form_submissions = form?.let {
                // At most one submission is sent, typed time-card-sign-off, with completedAt
                // reduced to whole epoch seconds.
                listOf(
                    WorkFormSubmissionData(
                        work_form_version_id = it.workFormVersionId,
                        work_form_type = "time-card-sign-off",
                        response_data = it.response,
                        completed_at = app.time.Timestamp(it.completedAt.epochSecond)
                    )
                )
            },
            is_time_card_waiver_required = createAction.details.isSignOffRequired,
            cost_allocation_selections = extra?.filterNotNull()?.map { selection ->
                ObroNixSuggestionSelectionListData(
                    work_site_id = selection.worksiteId,
                    selections = selection.selectedProjects.map { ObroNixSuggestionSelectionData(it) }
                )
            }
        )
    }

    /**
     * Runs the create as one chain: send, map, recover an existing working card, update the
     * tracker, assign allocations, dequeue the local card, delete the stored form, and then
     * classify any error. Because handleRemoteError wraps the whole chain, a failure in any
     * earlier step is judged against the locally built card.
     */
    private fun submitCreateRequest(
        createAction: TimeCardCreate,
        isOffline: Boolean,
        timeCard: TimeCard,
        canSignOff: Boolean
    ): Single<TimeCard> {
        // canSignOff doubles as the flag that reads stored forms and selections by local id.
        val requestData = toTimeEntryRequestData(createAction, canSignOff)
        return api.createTimeCard(createAction.orgId, requestData)
            .doOnSuccess {
                // The hook receives the action and the raw API response before mapping; it is not
                // called when the card is recovered through the lookup below.
                timeCardDataHookController.dispatch(createAction, it)
            }
            .map { timeCardMapper.mapTimeCard(it) }
            .onErrorResumeNext { error ->
                when {
                    // Recovery applies only to the signed-in employee's own card; for other
                    // workers the error passes on unchanged.
                    error.matchesErrorCode400101() && createAction.worker.id == employeeCache.getEmployeeId() -> {
                        // The employee already has a working time card on the backend; load it instead.
                        logger.i("Loading existing working time card: orgID=${createAction.orgId}, " +
                                    "employeeID=${createAction.worker.id}")
                        // The first returned card is used. An empty result throws inside map, and
                        // the following onErrorResumeNext catches that, so the caller still sees
                        // the original create error.
                        TimeCardLookup.findByEmployee(api, createAction.orgId, createAction.worker.id)
                            .map { timeCards ->
                                if (timeCards.isEmpty()) {
                                    throw IllegalArgumentException(
                                        "Received error code for existing working time card " +
                                                "but attempt to load it returned an empty result"
                                    )
                                }

                                timeCardMapper.mapTimeCard(timeCards.first())
                            }
                            .onErrorResumeNext { e ->
                                if (e !is ApiErrorException && !NetworkErrors.isConnectionError(e)) {
                                    // API and connection errors are not logged here; anything
                                    // else, including the empty-result exception, is logged before
                                    // the original error is returned.
                                    logger.e(e)
                                }

                                // Keep the original error
                                Single.error(error)
                            }
                    }
                    else -> Single.error(error)
                }
            }
            // For the current user, set the time card in to the cache
            .doOnSuccess {
                // onReset runs for the signed-in employee's card, whether it came from the create
                // or from the lookup.
                if (it.worker.id == employeeCache.getEmployeeId()) {
                    tracker.onReset(it)
                }
            }
            .let {
                // Allocations need a server id, so a card that is still local skips them. A failed
                // assignment falls back to the card as mapped before assignment, so the create
                // itself still succeeds.
                if (createAction.costAllocations.isNotEmpty()) {
                    it.flatMap { timeCard ->
                        if (timeCard.isLocal()) {
                            // Nothing to do on local time card
                            Single.just(timeCard)
                        } else {
                            assignCostAllocations(
                                createAction.orgId,
                                createAction.costAllocations,
                                isOffline,
                                timeCard.copy(costAllocations = createAction.costAllocations)
                            ).onErrorReturnItem(timeCard)
                        }
                    }
                } else {
                    it
                }
            }
            .doOnSuccess {
                // timeCard is the locally built card, so its local id is the synchronizer entry
                // removed, not the server id.
                synchronizer.removeTimeCard(timeCard.id)
            }
            .flatMap {
                // The stored sign-off form is deleted only after the server accepted the card.
                if (canSignOff) {
                    workFormRepository.deleteWorkForm(createAction.localId)
                        .andThen(Single.just(it))
                } else {
                    Single.just(it)
                }
            }.handleRemoteError(
                timeCard = timeCard,
                isOffline = isOffline,
                workFormData = createAction.workFormData,
                obroNixSelections = createAction.obroNixSelections
            )
    }

    private fun sendUpdate(
        updateAction: TimeCardUpdate,
        isOffline: Boolean,
        timeCard: TimeCard,
        isMobileTC: Boolean
    ): Single<TimeCard> {
        // Throws synchronously rather than returning an error Single, because updates need a
        // server id.
        if (timeCard.isLocal()) {
            throw IllegalArgumentException(
                "Making local update request for local time card. " +
                        "The time card has to be created first"
            )
        }

        // Branch order matters. An update that changes only cost allocations goes straight to
        // assignment and skips the reason check. Otherwise a card that is not open needs a
        // non-empty reason; without one, the method returns UpdateReasonRequired without any
        // request.
        val requestSingle = when {
            updateAction.isOnlyObroNixUpdate() ->
                assignCostAllocations(updateAction.orgId, requireNotNull(updateAction.costAllocations), isOffline, timeCard)

            updateAction.timeCard.status != TimeCard.Status.Open && updateAction.reason.isNullOrEmpty() ->
                return Single.error(TimeCardActionError.UpdateReasonRequired)

            // Without allocations only the time entry update is sent; stored forms are read when
            // isMobileTC is true, and deletion happens only in the branch below.
            updateAction.costAllocations == null -> {
                api.updateTimeCard(
                    orgId = updateAction.orgId,
                    timeCardId = updateAction.timeCard.id,
                    timeEntryData = updateAction.copy(costAllocations = null).toUpdateRequest(isMobileTC)
                ).map { timeCardMapper.mapTimeCard(it) }
                    .doOnSuccess {
                        synchronizer.removeTimeCard(updateAction.timeCard.id)
                    }.handleRemoteError(
                        timeCard = timeCard,
                        isOffline = isOffline,
                        workFormData = updateAction.signOff,
                        obroNixSelections = updateAction.obroNixSelections
                    )
            }

            else -> {
                // With allocations, the time entry is updated first without them, and the
                // allocations are then assigned in a second request to the returned card.
                val withoutCostAllocations = updateAction.copy(costAllocations = null)
                api.updateTimeCard(
                    orgId = updateAction.orgId,
                    timeCardId = updateAction.timeCard.id,
                    timeEntryData = withoutCostAllocations.toUpdateRequest(isMobileTC)
                ).map { timeCardMapper.mapTimeCard(it) }
                    .doOnSuccess {
                        synchronizer.removeTimeCard(updateAction.timeCard.id)
                    }.flatMap {
                        // After success, the stored form is deleted and readEntry on the extra
                        // data store runs, both before the card is passed on.
                        if (isMobileTC) {
                            workFormRepository.deleteWorkForm(updateAction.timeCard.mobileId)
                                .andThen(extraDataRepository.readEntry(updateAction.timeCard.mobileId))
                                .andThen(Single.just(it))
                        } else {
                            Single.just(it)
                        }
                    }.handleRemoteError(
                        timeCard = timeCard,
                        isOffline = isOffline,
                        workFormData = updateAction.signOff,
                        obroNixSelections = updateAction.obroNixSelections
                    ).flatMap { data ->
                        if (data === timeCard) {
                            // This is an identity comparison. handleRemoteError returns this exact
                            // instance when the update was queued offline, and then no allocation
                            // request is made; a server result is a new instance and gets its
                            // allocations assigned.
                            Single.just(timeCard)
                        } else {
                            assignCostAllocations(
                                updateAction.orgId,
                                updateAction.costAllocations,
                                isOffline,
                                data.copy(
                                    costAllocations = updateAction.costAllocations
                                )
                            )
                        }
                    }
            }
        }

        return requestSingle
    }

    /**
     * Builds the update body from the update's changes, falling back to the card's values for
     * start, end and approver. When isMobileTC is true, a form and selections stored under
     * mobileId win over the update's own.
     */
    private fun TimeCardUpdate.toUpdateRequest(isMobileTC: Boolean): TimeEntryData {
        var form: TimeCardWorkerSignOff? = if (isMobileTC) {
            workFormRepository.findWorkForm(timeCard.mobileId)
        } else {
            null
        }

        var extra = if (isMobileTC) {
            extraDataRepository.read(timeCard.mobileId)
        } else {
            null
        }

        if (form == null) {
            form = signOff
        }

        if (extra == null) {
            extra = obroNixSelections
        }

        logger.d("form form (isOffline=${isMobileTC}), ${form?.workFormVersionId} ${form?.response?.length}")
        val endDate = endDate ?: timeCard.statusEndDate
        var list = ArrayList<TimeCardBreak>(timeCard.breaks)
        // Creates are sent without an id and deletes drop the existing break. Updates drop it too
        // and are sent with their id unless that id is local. The remaining existing breaks are
        // appended through mapTrips, and with no edits every existing break is sent. For example,
        // existing 10 and 11 with Delete(10) and Create(X) give [X, 11].
        val breaks: List<TimeBreak> = breaks?.mapNotNull { eb ->
            when (eb) {
                is TimeBreakEdit.Create -> TimeBreak.BreakWithoutId(
                    start_dt_unix = eb.startDate.toTimestamp(),
                    duration_secs = eb.duration.inWholeSeconds()
                )

                is TimeBreakEdit.Delete -> {
                    list = ArrayList(list.filter { it.id != eb.id })
                    null
                }

                is TimeBreakEdit.Update -> {
                    if (isLocalId(eb.id, false)) {
                        list = ArrayList(list.filter { it.id != eb.id })
                        TimeBreak.BreakWithoutId(
                            start_dt_unix = eb.startDate.toTimestamp(),
                            duration_secs = eb.duration.inWholeSeconds()
                        )
                    } else {
                        list = ArrayList(list.filter { it.id != eb.id })
                        TimeBreak.BreakWithId(
                            id = eb.id,
                            start_dt_unix = eb.startDate.toTimestamp(),
                            duration_secs = eb.duration.inWholeSeconds()
                        )
                    }
                }
            }
        }?.plus(list.mapTrips()) ?: timeCard.breaks.mapTrips()

        // The flags come from calculatedDetails on the update, while updated_at_unix carries the
        // card's updatedDate.
        val details = this.calculatedDetails

        return TimeEntryData(
            mobile_local_id = timeCard.mobileId,
            reason = reason,
            updated_at_unix = timeCard.updatedDate.toTimestamp(),
            start_dt_unix = (startDate ?: timeCard.startDate).toTimestamp(),
            end_dt_unix = endDate?.toTimestamp(),
            breaks = breaks,
            is_auto_clockin = details.isAutoClockIn,
            is_first_break_auto_generated = details.isFirstBreakAutoGenerated,
            is_second_break_auto_generated = details.isSecondBreakAutoGenerated,
            time_approver_id = (timeApprover ?: timeCard.timeApprover).id,
            is_auto_trim_clockout = details.isAutoTrimClockOut,
            exit_geofence_data = exitGeofenceData?.let {
                ExitGeofenceData(
                    geofence_id = it.geofenceId,
                    exit_dt_unix = it.exitTime.toTimestamp()
                )
            },
            is_auto_hours_limit = details.isAutoHoursLimit,
            is_auto_clock_in_limit = details.isAutoClockInLimit,
            is_auto_clock_out_limit = details.isAutoClockOutLimit,
            is_offline_push = isMobileTC,
            work_form_submissions = form?.let {
                listOf(
                    WorkFormSubmissionData(
                        work_form_version_id = it.workFormVersionId,
                        work_form_type = "time-card-sign-off",
                        response_data = it.response,
                        completed_at = app.time.Timestamp(it.completedAt.epochSecond)
                    )
                )
            },
            is_time_card_waiver_required = details.isSignOffRequired,
            cost_allocation_selections = extra?.filterNotNull()?.map { selection ->
                ObroNixSuggestionSelectionListData(
                    work_site_id = selection.worksiteId,
                    selections = selection.selectedProjects.map { ObroNixSuggestionSelectionData(it) }
                )
            }
        )
    }

    // Breaks that are only known locally are sent without their id
    private fun List<TimeCardBreak>.mapTrips() = map { timeCardTrip ->
        if (isLocalId(timeCardTrip.id, false)) {
            TimeBreak.BreakWithoutId(
                start_dt_unix = timeCardTrip.startDate.toTimestamp(),
                duration_secs = timeCardTrip.duration.inWholeSeconds()
            )
        } else {
            TimeBreak.BreakWithId(
                id = timeCardTrip.id,
                start_dt_unix = timeCardTrip.startDate.toTimestamp(),
                duration_secs = timeCardTrip.duration.inWholeSeconds()
            )
        }
    }.clean()

    /**
     * Sends all allocations in one list, each with its start timestamp and nullable worksite,
     * project and cost code ids. The response replaces the card's allocations through the mapper.
     * Throws synchronously for a local card.
     */
    private fun assignCostAllocations(
        orgId: Int,
        costAllocations: List<ObroNix>,
        isOffline: Boolean,
        timeCard: TimeCard
    ): Single<TimeCard> {
        if (timeCard.isLocal()) {
            throw IllegalArgumentException("Cannot assign cost allocations to a local time card")
        } else {
            val requestSingle = api.assignCostAllocations(
                orgId, timeCard.id,
                request = costAllocations.map {
                    ObroNixRequest(
                        date = it.startDate.toTimestamp(),
                        worksiteId = it.workSite?.id,
                        projectId = it.projectInfo?.id,
                        costCodeId = it.costCode?.id
                    )
                }.let { ObroNixList(it) }
            ).map { output ->
                timeCard.copy(costAllocations = output.map { obroNixMapper.toObroNix(it) })
            }.doOnSuccess {
                // On success the synchronizer entry for the card is removed; errors go to
                // handleRemoteError with no form or selections to cache.
                synchronizer.removeTimeCard(it.id)
            }

            return requestSingle.handleRemoteError(
                timeCard = timeCard,
                isOffline = isOffline,
                workFormData = null,
                obroNixSelections = null
            )
        }
    }

    /**
     * This is a getter, so Timber's one-shot tag is applied again before each log call.
     */
    private val logger
        get() = Logger2.tag("TimeCardRepository")

    /**
     * HTTP 400, 401, 403 and 404 count as client errors; errors that are not ApiErrorException
     * never do.
     */
    private fun Throwable.matchesClientError(): Boolean {
        return (this as? ApiErrorException)?.let {
            it.httpStatusCode in setOf(HTTP_BAD_REQUEST, HTTP_UNAUTHORIZED, HTTP_FORBIDDEN, HTTP_NOT_FOUND)
        } ?: false
    }

    /**
     * Compares errorCode, not the HTTP status.
     */
    private fun Throwable.matchesErrorCode400101() =
        this is ApiErrorException && errorCode == 400101

    private fun Throwable.matchesErrorCode400094Or400062(): Boolean {
        return this is ApiErrorException && errorCode in setOf(400094, 400062)
    }

    /**
     * Classifies a failure of a remote step for the given card. Branches are checked in order, so
     * the two specific error codes clear both rule-group caches and keep the synchronizer entry,
     * even when their HTTP status is a client error.
     */
    private fun Single<TimeCard>.handleRemoteError(
        timeCard: TimeCard,
        workFormData: TimeCardWorkerSignOff?,
        obroNixSelections: List<ObroNixSuggestionSelections?>?,
        isOffline: Boolean
    ): Single<TimeCard> {
        return onErrorResumeNext { error ->
            val current = currentTimeCardCache.peekValue()
            when {
                error.matchesErrorCode400094Or400062() -> {
                    ruleGroupCache.get().clearState()
                    projectTimeCache.get().clearState()
                    Single.error(error)
                }

                error.matchesClientError() -> {
                    // A client error drops the queued card; the current-card cache is cleared only
                    // when it holds this same card and that card is still local.
                    synchronizer.removeTimeCard(timeCard.id)

                    if (current != null &&
                        timeCard.id == current.id &&
                        current.isLocal()
                    ) {
                        currentTimeCardCache.clearCache(true)
                    }
                    Single.error(error)
                }

                // The offline fallback needs an unreachable network, the offline flag and the
                // signed-in employee's card. The condition below groups as (open and no current
                // card) or (current card has this id); a closed card with no current card
                // therefore still fails.
                NetworkErrors.isUnreachable(error) && isOffline && timeCard.worker.id == employeeCache.getEmployeeId() -> {
                    if (timeCard.status == TimeCard.Status.Open &&
                        current == null ||
                        current != null && current.id == timeCard.id
                    ) {
                        logger.i("Time card ${timeCard.id} remote update failed. " +
                                    "Updating locally, hasWorkForm(${workFormData?.response?.length}")

                        // Form and selections are stored under mobileId, where the request
                        // builders look them up on the next push with isMobileTC set.
                        if (workFormData != null) {
                            logger.i("Time card ${timeCard.mobileId} has workform, caching locally")
                            workFormRepository.saveWorkForm(timeCard.mobileId, workFormData)
                        }

                        if (obroNixSelections != null) {
                            extraDataRepository.write(timeCard.mobileId, obroNixSelections.filterNotNull())
                        }

                        // The card is queued and the same instance is returned, which sendUpdate
                        // relies on to skip the allocation step.
                        synchronizer.addTimeCard(timeCard)
                        Single.just(timeCard)
                    } else {
                        Single.error(error)
                    }
                }

                else -> {
                    Single.error(error)
                }
            }
        }
    }

    /**
     * True when allocations are set and start, end, approver and breaks are all null; reason,
     * sign-off and selections are not considered.
     */
    private fun TimeCardUpdate.isOnlyObroNixUpdate(): Boolean {
        return costAllocations != null && startDate == null && endDate == null &&
                timeApprover == null && breaks == null
    }
}
