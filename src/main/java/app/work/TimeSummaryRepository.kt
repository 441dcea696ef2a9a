/*
 * Fetches the sign-off overview from the API and converts it into a SignOffSummary in the user's
 * time zone. runSuspend rejects unsuccessful or bodiless responses, then takes the zone from the
 * session cache or, failing that, the device. buildSummary turns the start and end instants into
 * local dates and maps each day to its positive durations. It then sums durations per work type
 * across all days for the overview.
 */
package app.work

import app.outcome.Outcome
import app.timesummary.data.TimeSignOffSummary
import app.timesummary.data.TimeSignOffSummaryData
import tellenix.api.TimeSummarySignOffApi
import session.ActiveUserSession
import session.SuspendableJob
import arrow.core.getOrElse
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.reflect.KProperty0

internal class TimeSummaryRepository(
    private val timeSummaryApi: TimeSummarySignOffApi,
    private val clockContext: ClockContext,
    private val sessionScopeCache: SuspendableJob<ActiveUserSession>,
) : Executable<SignOffSummary> {

    override suspend fun runSuspend(): Outcome<SignOffSummary> = Outcome {
        val summary = timeSummaryApi.fetchOverview()
        // 204 No Content carries no summary body
        if (!summary.isSuccessful || summary.code() == 204) {
            throw ProcessingException()
        }
        // The non-null assertion relies on the check above; a null body would still throw a
        // NullPointerException here.
        val signOff = summary.body()!!
        // The zone is loaded only after a usable body, so failed fetches never touch the session
        // cache.
        buildSummary(signOff, loadZone())
    }


    // Falls back to the device zone when the session zone is unavailable
    private suspend fun loadZone(): ZoneId = sessionScopeCache.run()
        .map { it.timezone }
        .getOrElse { clockContext.currentZone() }

    // MARK: helpers
    private fun buildSummary(
        signOff: TimeSignOffSummary,
        zone: ZoneId,
    ): SignOffSummary {
        // Both ends use the same zone, so an instant at 02:00 UTC becomes the previous local date
        // in a UTC-5 zone.
        val date = LocalDate.ofInstant(signOff.start, zone)
        val date1 = LocalDate.ofInstant(signOff.end, zone)
        val period = date..date1
        val workDays = signOff.data.map { it.toWorkDaySummary(zone) }

        // buildMap keeps insertion order, so types appear in the order first seen; Regular 8h on
        // two days merges into one 16h entry.
        val workHoursSummaries: List<WorkSummary> = buildMap<WorkType, Duration> {
            for (day in workDays) {
                day.summary.forEach { summary ->
                    merge(summary.type, summary.time, Duration::plus)
                }
            }
        }
            .map { WorkSummary(it.key, it.value) }

        return SignOffSummary(
            period = period,
            overview = workHoursSummaries,
            workDaySummaries = workDays,
            hasSubmittedCorrection = signOff.hasSubmittedCorrection,
            requestId = signOff.summaryRequestId
        )
    }

    private fun TimeSignOffSummaryData.toWorkDaySummary(zone: ZoneId): WorkDayTimeSummary {
        // Keeps the offset the zone has at that instant, not a fixed offset.
        val time = OffsetDateTime.ofInstant(day, zone)
        return WorkDayTimeSummary(
            date = time,
            summary = buildList {
                // Call order fixes each day's entry order; zero or negative durations are dropped,
                // so a day's list may be empty.
                addIfPositive(::regularTime, WorkType.Regular, ::add)
                addIfPositive(::overTime, WorkType.OverTime, ::add)
                addIfPositive(::doubleTime, WorkType.DoubleTime, ::add)
                addIfPositive(::paidLeaveTime, WorkType.PaidTimeOff, ::add)
                addIfPositive(::breakTime, WorkType.Break, ::add)
            },
            wasEdited = wasEdited,
        )
    }

    /**
     * Reads the bound property and passes a WorkSummary to add only when the duration is strictly
     * positive.
     */
    private fun addIfPositive(
        property: KProperty0<Duration>,
        type: WorkType,
        add: (WorkSummary) -> Unit,
    ) {
        val summary = property.get()
        if (summary > Duration.ZERO) add(WorkSummary(type, summary))
    }
}
