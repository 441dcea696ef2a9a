/*
 * Navigation event that carries a FragmentDestination2 together with optional arguments.
 */
package app.nav

import app.auth.model.FragmentDestination2
import app.auth.model.ResultHolder

class NavigateToDestination(
    val destination: FragmentDestination2,
    val arguments: ResultHolder?,
) : NavEvent()
