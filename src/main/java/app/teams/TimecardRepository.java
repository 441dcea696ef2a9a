package app.teams;

import app.workforce.model2.TeamBulkClockOut;
import teams.data.model.CreateTeamRequest;
import app.workforce.model2.TeamBulkBreak;
import app.workforce.model2.TimeRangeRequest;
import app.workforce.model2.TeamBulkEntries;

import kotlin.coroutines.Continuation;

/**
 * Java view of Kotlin suspend functions. Each method may return the coroutine-suspended marker,
 * and then it delivers its result through the continuation.
 */
public interface TimecardRepository {
    Object fetchSummary(CreateTeamRequest query, Continuation continuation);
    Object updateBreaks(TeamBulkClockOut request, Continuation continuation);
    Object deleteTimecard(TeamBulkBreak breaks, Continuation continuation);
    Object syncTimecards(TimeRangeRequest clock_in_out, Continuation continuation);
    Object saveTimecard(TeamBulkEntries clockoff, Continuation continuation);
}
