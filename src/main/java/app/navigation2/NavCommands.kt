/*
 * Wraps the receiver route and optional nav options into an ItemAction.
 */
package app.navigation2

import androidx.navigation.Navigator as F_2
import androidx.navigation.NavOptions as z_2

fun NavRoute.createNavCommand(
    args: z_2? = null,
    givenCondition: F_2.Extras? = null
): ItemAction {
    val resolvedArgs = args

    return object : ItemAction {

        override fun navOptions(): z_2? = resolvedArgs

        /**
         * Extras are always reported as null.
         */
        override fun navigatorExtras(): F_2.Extras? = null

        /**
         * Refers to the receiver route, not the anonymous object.
         */
        override fun destination(): NavRoute = this@createNavCommand
    }
}
