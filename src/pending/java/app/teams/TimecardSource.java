package app.teams;

import app.workforce.model2.Team;

import workinfo.WorkInfoFlow;

import kotlin.coroutines.Continuation;

/**
 * Java view of Kotlin suspend functions; requestTimecards may return the suspended marker.
 */
public interface TimecardSource {
    WorkInfoFlow getClient();
    Object requestTimecards(Team creq, Continuation continuation);
}
