package app.teams

import app.workforce.model2.Team
import kotlinx.coroutines.flow.Flow

/**
 * The last team picked on the team time screen: [client] emits it (null when none), [requestTimecards] stores it.
 */
interface TimecardSource {
    val client: Flow<Team?>

    suspend fun requestTimecards(team: Team?)
}
