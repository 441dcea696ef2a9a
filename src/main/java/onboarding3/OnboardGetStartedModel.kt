/*
 * Declares a navigation destination for the get-started onboarding fragment, passing the support
 * phone number as its serializable argument.
 */
package onboarding3

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.onboarding.presentation.OnboardGetStartedFragment

class OnboardGetStartedModel(supportPhoneNumber: String) : FragmentDestination(
  fragmentClass = OnboardGetStartedFragment::class,
  serializable = supportPhoneNumber
)
