package app.navigation2

import x3.F_2
import x3.z_2

/**
 * The receiver becomes the destination and args become navOptions. Extras are always null.
 */
fun Result.createNavCommand(
    args: z_2? = null,
    givenCondition: F_2.a_2? = null
): ItemAction {
    val resolvedArgs = args

    return object : ItemAction {

        override fun navOptions(): z_2? = resolvedArgs

        override fun navigatorExtras(): F_2.a_2? = null

        override fun destination(): Result = this@createNavCommand
    }
}
