package injection

import com.elvotec.crew.features.auth.presentation.AuthLandingFragment

/**
 * Injects the sign-in screens that take their navigator from the app component.
 */
interface CoreComponentInjector {
    fun inject(fragment: AuthLandingFragment)
}
