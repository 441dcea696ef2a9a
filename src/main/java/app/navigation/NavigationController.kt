/*
 * Turns a bottom tab selection into a navigation call on the NavView it wraps.
 */
package app.navigation

import app.auth.model.FragmentDestination
import app.card.CardDestination
import app.nav.BottomNavTab
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase

class NavigationController(private val navBus: NavView) : NavigatorBase() {

    override val navigator: NavView
        get() = navBus

        /**
         * The Card tab goes to the fixed CardDestination. Any other tab builds its destination
         * with no argument, and that destination must be a FragmentDestination or the cast throws
         * ClassCastException.
         */
        fun navigateToTab(navTab: BottomNavTab) {
            when (navTab) {
                BottomNavTab.Card -> {
                    navigateTo(CardDestination)
                }

                else -> {
                    navigateTo(navTab.createDestination(null) as FragmentDestination)
                }
            }
        }
}
