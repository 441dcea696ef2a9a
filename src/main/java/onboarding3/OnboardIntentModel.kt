/*
 * Declares a single shared navigation destination that opens the onboarding intent fragment with
 * no arguments.
 */
package onboarding3

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.onboarding.presentation.OnboardIntentFragment

object OnboardIntentModel : FragmentDestination(
  fragmentClass = OnboardIntentFragment::class
)
