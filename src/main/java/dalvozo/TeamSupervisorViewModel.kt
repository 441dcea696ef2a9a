/*
 * Holds a supervisor selection and exposes it as a signature flow. A non-null result received
 * under the FlagKey result key replaces the list, and clear empties it. Save reads the
 * organization id and the current list on the IO dispatcher. It then switches to the main thread
 * and asks the navigator to open selection with those ids preselected.
 */
package dalvozo

import app.access.EmployeeInfo
import app.auth.storage.EmployeeCache
import app.config4.SignatureStore
import javax.inject.Provider as Query
import app.projects.ui.FlagKey
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TeamSupervisorViewModel(
    initialState: TeamSupervisorState,
    teamSupervisorNavigator: TeamSupervisorNavigator,
    private val employeeCache: Query<EmployeeCache>,
    private val navigator: TeamSupervisorNavigator = teamSupervisorNavigator,
) : BaseViewModel<TeamSupervisorState>(initialState), SignatureStore {

    override fun registerResults(registry: FragmentResultRegistry) {
        // A null result is ignored, and the current list stays unchanged.
        registry.registerResultHandler(FlagKey::class) { teams: Set<EmployeeInfo>? ->
            teams?.let(::onWorkersUpdated)
        }
    }

    override fun getSignature(): Flow<List<EmployeeInfo>> {
        // Emissions with an equal list are dropped, so setting the same supervisors again does not
        // notify collectors.
        return stateFlow.map {
            it.supervisors
        }.distinctUntilChanged()
    }

    override fun clear() {
        setState { clearSupervisors() }
    }

    override fun save() {
        // The cache lookup and awaiting state run on IO, and navigation switches back to Main
        // below.
        viewModelScope.launch(Dispatchers.IO) {
            val organizationId = employeeCache.get().getOrgId()
            val result = awaitState().supervisors
            withContext(Dispatchers.Main) {
                // Duplicate ids collapse, so supervisors with ids 4, 7 and 4 give {4, 7}.
                val ids = result.map { it.id }.toSet()
                // FlagKey(true) sets multi-select in the destination and is also the
                // result key that registerResults listens on.
                store.selectSupervisors(organizationId, ids, FlagKey(true))
            }
        }
    }

    override val store: TeamSupervisorNavigator = navigator

    private fun onWorkersUpdated(teams: Set<EmployeeInfo>) {
        setState { withWorkers(teams) }
    }

    companion object : AbstractViewModelFactory(TeamSupervisorViewModel::class)

    private fun TeamSupervisorState.withWorkers(workers: Set<EmployeeInfo>): TeamSupervisorState {
        /**
         * The set's iteration order becomes the order of the list.
         */
        return copy(supervisors = workers.toList())
    }

    private fun TeamSupervisorState.clearSupervisors(): TeamSupervisorState {
        return copy(supervisors = listOf())
    }


}
