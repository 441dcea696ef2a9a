package onboard

import app.navigation.Navigator
import onboarding.OnboardingAction

/**
 * Where the onboarding screens lead: back, on to the get-started checklist, an action's screen, or done.
 */
interface PhotoUploader : Navigator {
    fun back()

    fun next()

    fun open(action: OnboardingAction)

    fun finish()
}
