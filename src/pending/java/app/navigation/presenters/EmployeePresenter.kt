/*
 * Opens the rule group tabs screen, passing the orgId read from EmployeeCache at call time as its
 * argument.
 */
package app.navigation.presenters

import app.auth.storage.EmployeeCache
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.rulegroup.models.RuleGroupListTabsScreen
import jalbefen.presenter.EmployeeView

class EmployeePresenter(
    private val navBus: NavView,
    private val employeeCache: EmployeeCache,
) : NavigatorBase(), EmployeeView {

    override fun getNavigator() = navBus

    override fun openCurrentEmployee() {
        navigateTo(RuleGroupListTabsScreen(employeeCache.orgId))
    }
}
