package app.navigation2

import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * One navigation command: where to go and how.
 */
interface ItemAction {
    fun destination(): NavRoute

    fun navOptions(): NavOptions?

    fun navigatorExtras(): Navigator.Extras?
}
