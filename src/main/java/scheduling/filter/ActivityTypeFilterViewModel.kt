/*
 * Holds the activity type filter state and replaces it with a toggled copy on each toggle request.
 * On reset, it hands the current filter to the navigator rather than restoring the initial state.
 */
package scheduling.filter

import app.activity.ProjectActivity.ActivityDetails
import app.navigation.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

class ActivityTypeFilterViewModel(
    initialState: ActivityTypeFilterState,
    navigator: Navigator,
) : BaseViewModel<ActivityTypeFilterState>(initialState) {
    override val store: Navigator = navigator

    override fun resetState() = withState { state ->
        navigateWithFilter(state)
    }

    private fun navigateWithFilter(state: ActivityTypeFilterState) {
        store.showData(state.filter)
    }

    fun toggleDetailsType(detailsType: Class<out ActivityDetails>) =
        setState({ toggleStateDetailsType(detailsType, this@setState) })

    private fun toggleStateDetailsType(
        detailsType: Class<out ActivityDetails>,
        state: ActivityTypeFilterState
    ): ActivityTypeFilterState = state.toggleDetailsType(detailsType)

    companion object :
        AbstractViewModelFactory(ActivityTypeFilterViewModel::class)
}
