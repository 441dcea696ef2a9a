package app.navigation.di

import app.nav.BottomNavTab
import app.nav.NavigateTo
import app.nav.NavigateToDestination
import app.nav.NoneNavOption
import app.nav.OpenUrl
import app.nav.SelectTab
import app.nav.SetEventStack
import app.nav.ShowData
import app.navigation.Navigator
import app.auth.model.FragmentDestination
import app.auth.model.FragmentDestination2
import app.auth.model.ResultHolder

/**
 * Every helper builds one navigation event and passes it to the view from getNavigator().
 */
abstract class NavigatorBase : Navigator {

    /**
     * All destinations go out as one SetEventStack event, in the order given, rather than as
     * separate NavigateTo events.
     */
    protected fun navigateToDestinations(vararg destinations: FragmentDestination) {
        getNavigator().navigateTo(SetEventStack(destinations.map {
            NavigateTo(
                it
            )
        }))
    }

    protected fun selectTab(tab: BottomNavTab) {
        getNavigator().navigateTo(SelectTab(tab))
    }

    /**
     * FragmentDestination2 is sent as NavigateToDestination, while the overload below sends
     * NavigateTo.
     */
    protected fun navigateTo(destination: FragmentDestination2, result: ResultHolder? = null) {
        getNavigator().navigateTo(NavigateToDestination(destination, result))
    }

    protected fun navigateTo(destination: FragmentDestination, result: ResultHolder? = null) {
        getNavigator().navigateTo(NavigateTo(destination, result))
    }

    protected fun navigateToUrl(url: String) {
        getNavigator().navigateTo(OpenUrl(url))
    }

    override fun showData(data: Any) {
        getNavigator().navigateTo(ShowData(data))
    }

    override fun showNone() {
        getNavigator().navigateTo(NoneNavOption.INSTANCE)
    }

    abstract fun getNavigator(): NavView

}
