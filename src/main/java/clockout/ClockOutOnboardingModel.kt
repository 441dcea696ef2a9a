/*
 * Declares a navigation destination that opens the clock-out onboarding fragment and hands it the
 * given time card wrapped in that fragment's state arguments.
 */
package clockout

import app.auth.model.FragmentDestination
import app.clockout.ClockOutOnboardingState
import app.timecard9.TimeCard
import com.elvotec.crew.features.clockoutonboarding.presentation.ClockOutOnboardingFragment

class ClockOutOnboardingModel(timeCard: TimeCard) : FragmentDestination(
  fragmentClass = ClockOutOnboardingFragment::class,
  args = ClockOutOnboardingState.Args(timeCard)
)
