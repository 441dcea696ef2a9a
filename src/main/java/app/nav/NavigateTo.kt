package app.nav

import app.auth.model.FragmentDestination
import app.auth.model.ResultHolder

/**
 * An event representing a [FragmentDestination] and optional arguments to be navigated to
 */
class NavigateTo(
    val destination: FragmentDestination,
    val arguments: ResultHolder? = null,
) : NavEvent()
