/*
 * Checks a time card update against the cached rule group before it is passed to
 * UpdateTimeCardUseCase.summarize. The checks run in a fixed order: time range, missing breaks,
 * daily limit (third limit), start limit (first limit), then end limit (second limit). The first
 * failure ends the Single with a TimeCardActionError that carries localized text. Each helper
 * returns null to mean the check passed. Without a cached rule group, only the range check
 * applies.
 */
package app.clockin2

import android.app.Application
import app.cache2.Duration2
import app.cache2.durationUntil
import app.cache2.plusDuration
import app.cache2.startOfDay
import app.common.formatTime as formatDate
import app.common.formatHoursMinutesWords
import app.schedule.di.RuleGroupCache
import app.timecard10.buildTimeCard
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import app.timecard9.sumDurations
import com.elvotec.crew.R as StringsR
import com.elvotec.crew.timecards.domain.model.TimeCardActionError
import timber.log.Timber as Logger2
import io.reactivex.rxjava3.core.Single
import rulegroups.RuleGroup

class TimeCardSubmitValidator(
    private val app: Application,
    private val ruleGroupCache: RuleGroupCache,
    private val updateTimeCard: UpdateTimeCardUseCase,
) {

    /**
     * Returns a message when the break rules require breaks that the time card does not have.
     */
    private fun missingBreaksMessage(
        breakRules: RuleGroup.BreakRules,
        update: TimeCardUpdate,
    ): String? {
        val endDate = update.endDate ?: update.timeCard.statusEndDate

        if (endDate == null) {
            Logger2.e(IllegalArgumentException("Submitting time card without end date"))
            return null
        }
        // The first sorted entry is treated as the first break and the second entry as the second
        // break.
        val entries = SortedEntries.sortedEntries(update)

        val startDate = update.startDate ?: update.timeCard.startDate
        val workDuration = startDate.durationUntil(endDate)
        val firstBreakSettings =
            breakRules.firstBreakSettings ?: return null
        val secondBreakSettings = breakRules.secondBreakSettings
        val firstEntry = entries.firstOrNull()
        // A first break counts as taken only if it is at least as long as the rule's first break.
        val isFirstBreakTaken =
            firstEntry != null && firstEntry.duration >= firstBreakSettings.duration

        val missingSecondBreaksDuration =
            if (isFirstBreakTaken) {
                if (secondBreakSettings == null) {
                    return null
                }
                val secondEntry = entries.getOrNull(1)
                val isSecondBreakTaken =
                    secondEntry != null && secondEntry.duration >= secondBreakSettings.duration
                // Example: second rule 15m after 3h, 7h of work and a 30m first break leave 6h30m,
                // which is above 3h15m, so the second break is demanded.
                val workDurationAfterFirstBreak = workDuration - firstEntry.duration

                if (isSecondBreakTaken
                    || workDurationAfterFirstBreak <= (secondBreakSettings.duration + secondBreakSettings.minimumWorkTime)
                ) {
                    return null
                }
                secondBreakSettings.duration
            } else {
                // Without a first break, work exactly equal to the first minimum work time still
                // passes.
                if (workDuration <= firstBreakSettings.minimumWorkTime) {
                    return null
                }
                // Here the full first-break length is subtracted even though no break was taken,
                // and reaching the second threshold exactly already demands the second break.
                val workTimeAfterFirstBreak =
                    workDuration - firstBreakSettings.duration
                if (secondBreakSettings == null ||
                    workTimeAfterFirstBreak < (secondBreakSettings.duration + secondBreakSettings.minimumWorkTime)
                ) {
                    null
                } else {
                    secondBreakSettings.duration
                }
            }

        val firstBreakDuration = firstBreakSettings.duration.formatHoursMinutesWords(app)

        // The full message names both durations. Otherwise, including when the second duration
        // cannot be formatted, the partial message names only the first break.
        if (missingSecondBreaksDuration != null) {
            val duration =
                missingSecondBreaksDuration.formatHoursMinutesWords(app)
            if (duration != null) {
                return app.getString(
                    StringsR.string.submitTimeCard_alert_missingBreaks_fullText,
                    firstBreakDuration,
                    duration,
                )
            }
        }
        return app.getString(
            StringsR.string.submitTimeCard_alert_missingBreaks_partialText,
            firstBreakDuration,
        )
    }

    /**
     * Fails when the card starts before the start of its day in the card's time zone plus the
     * first limit. Example: with a 6h limit, a start at 05:30 returns the formatted 06:00, and a
     * start at exactly 06:00 passes.
     */
    private fun startLimitMessage(
        startTimeBreaches: Duration2,
        update: TimeCardUpdate,
    ): String? {
        val timeCard = update.buildTimeCard()
        val startDate = timeCard.startDate

        if (startDate == null) {
            Logger2.e(IllegalArgumentException("Submitting time card without start date"))
            return null
        }
        val startOfDay = startDate.startOfDay(timeCard.timeZone)
        val breachTime = startOfDay.plusDuration(startTimeBreaches)
        val timeLimitNotReached = startDate >= breachTime

        if (timeLimitNotReached) {
            return null
        }
        return breachTime.formatDate().value
    }

    /**
     * Fails when the card ends after the start of the end date's own day plus the second limit.
     * Example: with a 22h limit, an end at 22:15 returns the formatted 22:00, and an end at
     * exactly 22:00 passes.
     */
    private fun endLimitMessage(
        endTimeBreach: Duration2,
        update: TimeCardUpdate,
    ): String? {
        val timeCard = update.buildTimeCard()
        val endDate = timeCard.statusEndDate
        if (endDate == null) {
            Logger2.e(IllegalArgumentException("Submitting time card without start date"))
            return null
        }
        val startOfDay = endDate.startOfDay(timeCard.timeZone)
        val breachTime = startOfDay.plusDuration(endTimeBreach)
        val timeLimitReached = endDate > breachTime

        if (timeLimitReached.not()) {
            return null
        }
        return breachTime.formatDate().value
    }

    private fun dailyLimitMessage(
        dailyHoursBreaches: Duration2,
        update: TimeCardUpdate,
    ): String? {
        val endDate = update.endDate ?: update.timeCard.statusEndDate
        if (endDate == null) {
            Logger2.e(IllegalArgumentException("Submitting time card without end date"))
            return null
        }
        val startDate = update.startDate ?: update.timeCard.startDate
        if (startDate == null) {
            Logger2.e(IllegalArgumentException("Submitting time card without start date"))
            return null
        }
        val entries =
            SortedEntries.sortedEntries(update)
        // Example: 08:00–19:00 with 30m of entries on a finished card is 10h30m, which exceeds a
        // 10h limit and returns the formatted 10h. A card still in progress is measured without
        // subtracting its entries.
        var durationTimeCard = startDate.durationUntil(endDate)

        if (update.timeCard.isInProgress.not()) {
            durationTimeCard -= entries.sumDurations(endDate)
        }
        return if (durationTimeCard <= dailyHoursBreaches) {
            null
        } else {
            dailyHoursBreaches.formatHoursMinutesWords(app)
        }
    }

    fun validate(update: TimeCardUpdate, isApproving: Boolean): Single<TimeCard> {
        val ruleGroup = ruleGroupCache.peekValue()?.ruleGroup

        val timeCard = update.buildTimeCard()

        val startTime = timeCard.startDate
        val endTime = timeCard.statusEndDate

        // The range check compares the built time card's dates and is skipped when there is no end
        // date yet.
        if (endTime != null && startTime > endTime) {
            return Single.error(
                TimeCardActionError.InvalidTimeRange(
                    app.getString(StringsR.string.timeCard_editTimeCard_alert_invalidRangeMessage)
                )
            )
        }
        if (ruleGroup != null) {
            val missingBreaks = missingBreaksMessage(ruleGroup.breakRules, update)

            if (missingBreaks != null) {
                return Single.error(
                    TimeCardActionError.MissingBreaks(missingBreaks)
                )
            }
            ruleGroup.timeLimits.thirdLimit?.let { thirdLimit ->
                dailyLimitMessage(thirdLimit, update)?.let { dailyBreachesMessage ->

                    return Single.error(
                        TimeCardActionError.ExceedDailyTimeLimit(
                            title = app.getString(
                                StringsR.string.timeCard_exceedDailyLimit,
                                dailyBreachesMessage,
                            ),
                            bodyMessage = app.getString(
                                StringsR.string.timeCard_exceedDailyLimit_suggestion,
                                dailyBreachesMessage,
                            ),
                        )
                    )
                }
            }
            ruleGroup.timeLimits.firstLimit?.let { firstLimit ->
                startLimitMessage(firstLimit, update)?.let { breachesMessage ->
                    return Single.error(
                        TimeCardActionError.InvalidTimeLimit(
                            title = app.getString(
                                StringsR.string.timeCard_limitsSummary_timeBeforeMessage,
                                breachesMessage,
                            ),
                            bodyMessage = app.getString(
                                StringsR.string.timeCard_timeLimitNudge_clockIn,
                                breachesMessage,
                            ),
                            supportLink = app.getString(StringsR.string.timeCard_timeBefore),
                        )
                    )
                }
            }
            ruleGroup.timeLimits.secondLimit?.let { secondLimit ->
                endLimitMessage(secondLimit, update)?.let { breachesMessage ->
                    return Single.error(
                        TimeCardActionError.InvalidTimeLimit(
                            title = app.getString(
                                StringsR.string.timeCard_limitsSummary_timeAfterMessage,
                                breachesMessage,
                            ),
                            bodyMessage = app.getString(
                                StringsR.string.timeCard_timeLimitNudge_clockOut,
                                breachesMessage,
                            ),
                            supportLink = app.getString(StringsR.string.timeCard_timeAfter),
                        )
                    )
                }
            }
        }

        // Passes only after every check; isApproving is forwarded as the third flag to summarize.
        return updateTimeCard.summarize(update, true, isApproving, false)
    }
}
