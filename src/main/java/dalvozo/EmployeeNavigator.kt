/*
 * Routes three screen callbacks to navigation targets: ready opens role selection, paused opens
 * team members for the cached employee's organization, and stopped opens the crew map.
 */
package dalvozo

import app.auth.storage.EmployeeCache
import app.config4.SignatureScreenCallbacks
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import invite.RoleSelectionScreen
import teammembers.TeamMembersScreen

internal class EmployeeNavigator(
    private val navBus: NavView,
    private val employeeCache: EmployeeCache
) : NavigatorBase(), SignatureScreenCallbacks {
    override val navigator = navBus

    override fun onReady() {
        navigateTo(RoleSelectionScreen)
    }

    override fun onPaused() {
        // With no cached employee or no organization, this returns without navigating anywhere.
        val organizationId = employeeCache.peekValue()?.organization ?: return
        navigateTo(TeamMembersScreen(organizationId))
    }

    override fun onStopped() {
        navigateTo(CrewMapDestination)
    }
}
