/*
 * Gives navigator subclasses protected shortcuts that wrap destinations, tabs, urls and data into
 * navigation events; a subclass only supplies the view that receives them, and the two overrides
 * fill in the Navigator show methods the same way.
 */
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
 * Every helper builds one navigation event and passes it to the view from navigator.
 */
abstract class NavigatorBase : Navigator {

    /**
     * Replaces the whole event stack in one event: each destination becomes its own NavigateTo
     * without arguments, kept in the order passed; no destinations gives an empty stack.
     */
    protected fun navigateToDestinations(vararg destinations: FragmentDestination) {
        navigator.navigateTo(SetEventStack(destinations.map {
            NavigateTo(
                it
            )
        }))
    }

    protected fun selectTab(tab: BottomNavTab) {
        navigator.navigateTo(SelectTab(tab))
    }

    /**
     * This overload is picked for FragmentDestination2 values and sends a NavigateToDestination; a
     * null arguments value is passed on unchanged.
     */
    protected fun navigateTo(destination: FragmentDestination2, arguments: ResultHolder? = null) {
        navigator.navigateTo(NavigateToDestination(destination, arguments))
    }

    protected fun navigateTo(destination: FragmentDestination, arguments: ResultHolder? = null) {
        navigator.navigateTo(NavigateTo(destination, arguments))
    }

    protected fun navigateToUrl(url: String) {
        navigator.navigateTo(OpenUrl(url))
    }

    override fun showData(data: Any) {
        navigator.navigateTo(ShowData(data))
    }

    /**
     * Sends the shared NoneNavOption instance rather than a new event.
     */
    override fun showNone() {
        navigator.navigateTo(NoneNavOption.INSTANCE)
    }

    /**
     * Every helper reads this on each call, so a subclass must supply it before any helper runs.
     */
    abstract val navigator: NavView

}
