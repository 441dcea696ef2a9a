/*
 * Builds a clock-out update for an open time card and returns it as a Single. When the cached rule
 * group enables auto trim, the geofence API is asked for an exit time, and any error from it is
 * logged and treated as no geofence data. The chosen end time then goes through the clock-out
 * limit applier, then addDefaultBreaks, then applyClockOut, and the caller's cost allocations are
 * attached last. Each step reads the rule group with peekValue, so it uses whatever is cached at
 * that moment, and a missing rule group skips that step.
 */
package app.clockin2

import app.access.Organization
import app.cache2.Duration2
import app.cache2.durationUntil
import app.cache2.plusDuration
import app.cache2.roundTime
import app.network.GeofenceApi
import app.schedule.di.RuleGroupCache
import app.timecard.limit.ClockOutLimitApplier
import app.timecard9.ObroNix
import app.timecard9.TimeCardExitGeofence as GeofenceData
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import timber.log.Timber as Logger2
import io.reactivex.rxjava3.core.Single
import java.util.Date

class GeofenceClockOutChecker(
    private val geofenceRepository: GeofenceApi,
    private val ruleGroupCache: RuleGroupCache,
    private val applyTimeCardClockOutByTimeLimit: ClockOutLimitApplier,
) {

    fun prepareToSubmit(
        timeCard: TimeCard,
        costAllocations: List<ObroNix>?,
        organization: Organization,
    ): Single<TimeCardUpdate> {
        val geofenceRules =
            ruleGroupCache.peekValue()?.ruleGroup?.geofenceRules
        val isAutoTrimEnabled =
            geofenceRules?.isAutoTrimClockOutEnabled == true

        // Without auto trim no request is made, and both paths yield a success holding null, so
        // the map below treats them alike.
        val geofenceSingle: Single<Result<GeofenceData?>> =
            if (isAutoTrimEnabled) {
                geofenceRepository.observeGeofence(timeCard, organization)
                    .doOnError { Logger2.e(it, "Error when checking geofence") }
                    .onErrorReturn { Result.success(null) }
            } else Single.just(Result.success(null))

        return geofenceSingle.map { result ->
            Logger2.tag("PrepareToSubmitTimeCard")
                .d("geofenceCheckResult: $result")

            // The status check runs inside map after the geofence call, so a card that is not Open
            // ends the Single with IllegalArgumentException instead of throwing to the caller.
            require(timeCard.status == TimeCard.Status.Open) {
                "Time card is already submitted"
            }

            val geofenceData = result.getOrNull()
            val now = Date().roundTime(timeCard.timeZone, organization.timeRounding, true)
            // The geofence exit time is rounded the same way as now; with no geofence data or no
            // exit time, the card ends at the rounded current time.
            val exitTime = geofenceData?.exitTime?.let {
                it.roundTime(timeCard.timeZone, organization.timeRounding, true)
            } ?: now

            val baseUpdate = TimeCardUpdate(
                orgId = organization.organizationId,
                timeCard = timeCard,
                endDate = exitTime,
                exitGeofenceData = geofenceData
            )

            val limitedUpdate =
                applyTimeCardClockOutByTimeLimit
                    .applyClockOutLimit(baseUpdate)

            // addDefaultBreaks runs before applyClockOut, so the update passed to the daily-limit
            // calculation already carries any created breaks.
            applyClockOut(
                organization,
                addDefaultBreaks(limitedUpdate),
            ).copy(costAllocations = costAllocations)
        }
    }

    /**
     * Caps the end time using the rule group's third limit. The calculator gets the earlier of the
     * update's end and now, and a non-null result becomes start plus that worked duration.
     * Example: start 08:00, limit 10h and 30m of breaks on a finished card give 18:30; with a
     * proposed end of 19:00 the card ends at 18:30, loses its geofence data and is flagged as
     * clocked out by the daily limit.
     */
    private fun applyClockOut(
        organization: Organization,
        update: TimeCardUpdate,
    ): TimeCardUpdate {
        val limit = ruleGroupCache.peekValue()?.ruleGroup
            ?.timeLimits?.thirdLimit
        val startDate = update.startDate ?: update.timeCard.startDate

        val now = Date().roundTime(update.timeCard.timeZone, organization.timeRounding, true)

        val previousEnd = update.endDate
        val maximumEnd = if (previousEnd != null && previousEnd < now) {
            previousEnd
        } else {
            now
        }

        val adjustedEndTime =
            ClockOutTimeCalculator.calculateClockOutTime(limit, maximumEnd, update)

        return if (adjustedEndTime != null) {
            update.copy(
                endDate = startDate.plusDuration(adjustedEndTime).roundTime(update.timeCard.timeZone, organization.timeRounding, true),
                exitGeofenceData = null,
                isClockOutByDailyLimit = true,
                isAutoClockOutLimit = false,
            )
        } else {
            update
        }
    }

    // Adds the first break (when none is recorded) and a second break when the rule group requires one.
    private fun addDefaultBreaks(update: TimeCardUpdate): TimeCardUpdate {
        val startDate = update.startDate ?: update.timeCard.startDate
        // Without an end date, break rules or first-break settings, no break is added.
        val endDate =
            update.endDate ?: update.timeCard.statusEndDate ?: return update
        val breakRules = ruleGroupCache.peekValue()?.ruleGroup
                ?.breakRules ?: return update
        val breaks = update.timeCard.breaks
        val firstBreakSettings =
            breakRules.firstBreakSettings ?: return update
        val firstBreakTime =
            firstBreakSettings.duration + firstBreakSettings.minimumWorkTime
        val workDuration = startDate durationUntil endDate
        // Example: a first break of 30m after 6h needs at least 6h30m of work; a card from 08:00
        // with no breaks then gets a 30m break at 14:00.
        val eligibleForFirstBreak =
            workDuration >= firstBreakTime

        if (!eligibleForFirstBreak) {
            return update
        }
        val breaksToAdd = mutableListOf<TimeBreakEdit>()

        val firstBreakDate: Date
        val firstBreakDuration: Duration2
        if (breaks.isEmpty()) {
            firstBreakDate =
                startDate.plusDuration(firstBreakSettings.minimumWorkTime)
            firstBreakDuration = firstBreakSettings.duration
            breaksToAdd += TimeBreakEdit.Create(firstBreakDate, firstBreakDuration, true)
        } else {
            firstBreakDate = breaks.first().startDate
            firstBreakDuration = breaks.first().duration
        }
        val secondBreakSettings = breakRules.secondBreakSettings
        val secondBreakTime = secondBreakSettings?.let {
            it.minimumWorkTime + firstBreakDuration
        }
        // A second break is considered only when the card has exactly one break, or has none and
        // the first is being created here.
        val eligibleForSecondBreak =
            secondBreakTime != null &&
                    secondBreakSettings != null &&
                    (breaks.size == 1 || breaksToAdd.size == 1) &&
                    firstBreakDuration >= firstBreakSettings.duration &&
                    firstBreakDate.plusDuration(firstBreakDuration) <= startDate.plusDuration(secondBreakTime) &&
                    (workDuration - firstBreakDuration) >= (secondBreakSettings.duration + secondBreakSettings.minimumWorkTime)

        if (eligibleForSecondBreak) {
            // The second break starts at card start plus the second minimum work time plus the
            // first break's length. Example: first break 12:00–12:30, second rule 15m after 8h,
            // start 08:00: it starts at 16:30, provided the first break ends by then and work
            // minus 30m is at least 8h15m.
            breaksToAdd += TimeBreakEdit.Create(
                startDate.plusDuration(secondBreakTime),
                secondBreakSettings.duration,
                true
            )
        }
        // When nothing was created, the update is returned as is and keeps the breaks it already
        // carried.
        return if (breaksToAdd.isNotEmpty()) {
            update.copy(breaks = breaksToAdd)
        } else {
            update
        }
    }
}
