package dalvozo

import app.forms.TimeApproverSelectionAction
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.projects.ui.FlagKey

internal class TeamSupervisorNavigator(
    private val navBus: NavView
) : NavigatorBase() {
    override val navigator = navBus

    /**
     * pendingAction serves as both the result key and the multi-select flag. The view model
     * passes the organization id as teamId.
     */
    fun selectSupervisors(teamId: Int, selectionIds: Set<Int>, pendingAction: FlagKey) {
        val destination = TimeApproverSelectionAction(teamId, selectionIds, isMulti = pendingAction.isEnabled)
        navigateTo(destination, pendingAction)
    }
}
