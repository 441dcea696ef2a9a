package injection

import com.elvotec.crew.features.auth.presentation.AuthLandingFragment
import com.elvotec.crew.features.auth.presentation.login.AccountNotFoundFragment

/**
 * Injects the sign-in screens that take their navigator from the app component.
 */
interface CoreComponentInjector {
    fun inject(fragment: AuthLandingFragment)

    fun inject(fragment: AccountNotFoundFragment)
}
