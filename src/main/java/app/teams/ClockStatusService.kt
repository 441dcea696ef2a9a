/*
 * Turns ApiClient results into the team list and paged team members for TeamMembersSource.
 * loadMembers puts Team.createEmpty() before the fetched groups. teamMembers turns the filter and
 * query into request parameters, then builds each member's TimeStatus from their latest time card
 * in statusOf. Only statusOf reads the injected now clock. Failures from either call are returned
 * unchanged.
 */
package app.teams

import app.outcome.Outcome
import teams.domain.ApiClient
import teams.domain.TeamId
import app.workforce.model2.Team
import java.time.ZoneId
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant
import serial.ClockStatus
import teamtime.ui.ClockFilter
import teamtime.ui.PagedTeamMembers
import teamtime.ui.TeamMember
import teamtime.ui.TimeStatus
import teams.data.model.WorkerTimeCard

/**
 * Since statusOf reads the current time only through now, a fixed lambda makes the same-day result
 * repeatable.
 */
class ClockStatusService(private val client : ApiClient, private val now: () -> Instant) : TeamMembersSource {

    /** Derives the clock status shown for a worker from their latest time card. */
    private fun statusOf(timeCard : WorkerTimeCard?) = when {
        timeCard == null -> TimeStatus.PendingClockIn
        // The order of checks decides the status: a card on break is OnBreak even when it has an
        // end instant, and an open card is ClockedIn whatever its status.
        timeCard.isOnBreak -> TimeStatus.OnBreak
        timeCard.endInstant == null -> TimeStatus.ClockedIn
        // A card with an end instant whose status is not clocked out falls through to
        // PendingClockIn.
        timeCard.status.isClockedOut -> {
            val timeZoneId = ZoneId.of(timeCard.timezone.id)
            // The branch above already handled a null endInstant, so the assertion holds here.
            val endAt = timeCard.endInstant!!.toJavaInstant().atZone(timeZoneId)
            val today = now().toJavaInstant().atZone(timeZoneId)
            // Only the calendar date is compared, after both instants are placed in the card's own time
            // zone.
            val sameDay = endAt.toLocalDate() == today.toLocalDate()
            TimeStatus.ClockedOut(sameDay, endAt)
        }
        else -> TimeStatus.PendingClockIn
    }

    override suspend fun loadMembers() : Outcome<List<Team>> {
        val response = client.fetchEmployeeGroups()

        return when (response) {
            is Outcome.Success -> {
                val teams = response.value
                // The everyone team always comes first, so a successful result is never empty, even with
                // no workers.
                val allTeams = listOf(Team.createEmpty()) + teams.map { Team(it.id, it.name) }
                Outcome.Success(allTeams)
            }
            is Outcome.Failure -> response
        }
    }

    override suspend fun teamMembers(
        teamId: Int?,
        filter: ClockFilter?,
        offset: Int,
        query: String,
        count: Int
    ): Outcome<PagedTeamMembers> {
        // All and null both send no status filter.
        val statusFilter = when (filter) {
            ClockFilter.ClockedIn -> ClockStatus.ClockedIn
            ClockFilter.ClockedOut -> ClockStatus.ClockedOut
            ClockFilter.OnBreak -> ClockStatus.OnBreak
            ClockFilter.All, null -> null
        }

        // The team id is wrapped only when present, and a blank or whitespace-only query is sent
        // as null.
        val teams = client.fetchMyWorkers(
            teamId?.let { TeamId(it) },
            statusFilter,
            query.takeIf(String::isNotBlank),
            offset,
            count
        )

        return when (teams) {
            is Outcome.Success -> {
                val workers = teams
                    .value
                    .data
                    .map { TeamMember(it.id, it.latestTimeCard?.id, it.displayName, statusOf(it.latestTimeCard)) }

                val supervisor = teams.value
                val clockedInCount = supervisor.summary.clockedInTotal
                // The total and clocked-in count come from the server summary, not from the size
                // of this page.
                val teamMembers = PagedTeamMembers(
                    total = supervisor.summary.totalCount,
                    clockedInCount = clockedInCount,
                    members = workers,
                    pageIndex = supervisor.meta.pageIndex,
                    pageIndexMax = supervisor.meta.pageIndexMax,
                )

                Outcome.Success(teamMembers)
            }
            is Outcome.Failure -> teams
        }
    }
}
