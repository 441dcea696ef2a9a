package app.teams

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.workforce.model2.Team
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Persists the last selected team in a preferences [DataStore].
 */
class LastTeamStore(private val app: Application) : TimecardSource {

    private val Context.dataStore : DataStore<Preferences> by preferencesDataStore("teams-store.pb")

    override val client : Flow<Team?>
        get() = LastTeamFlow(app.dataStore.data)

    /** Stores the last selected [team] in the datastore, or clears it when the team has no positive id. */
    override suspend fun requestTimecards(team: Team?) {
        // Both keys change in one edit, so collectors see either the whole pair or neither.
        app.dataStore.edit { preferences ->
            if (team?.id != null && team.id > 0) {
                preferences[LAST_TEAM_ID_KEY] = team.id
                // A null name is stored as an empty string, because the flow emits null whenever
                // the name key is missing.
                preferences[LAST_TEAM_NAME_KEY] = team.name ?: ""
            } else {
                preferences.remove(LAST_TEAM_ID_KEY)
                preferences.remove(LAST_TEAM_NAME_KEY)
            }
        }
    }

    /**
     * A [Flow] that maps [Preferences] to the last selected [Team], or null when none is stored.
     */
    private class LastTeamFlow(private val flow : Flow<Preferences>) : Flow<Team?> {
        override suspend fun collect(collector : FlowCollector<Team?>) {
            flow.collect(LastTeamCollector(collector))
        }

        class LastTeamCollector(private val collector : FlowCollector<Team?>) : FlowCollector<Preferences> {

            override suspend fun emit(value : Preferences) {
                val lastTeamID = value[LAST_TEAM_ID_KEY]
                val lastTeam =
                    if (lastTeamID != null) value[LAST_TEAM_NAME_KEY]?.let { Team(lastTeamID, it) } else null
                collector.emit(lastTeam)
            }

        }
    }

    companion object {

        /**
         * These key strings are persisted, so renaming them drops any selection saved earlier.
         */
        internal val LAST_TEAM_ID_KEY = intPreferencesKey("lastTeamID")
        internal val LAST_TEAM_NAME_KEY = stringPreferencesKey("lastTeamName")

    }
}
