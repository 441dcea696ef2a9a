/*
 * Fragment built on the work hours onboarding binding; its invalidate override does nothing, so
 * nothing is redrawn.
 */
package com.elvotec.crew.features.clockoutonboarding.presentation

import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.ClockOutOnboardingWorkHoursBinding

class ClockOutWorkHoursFragment : BaseFragment<ClockOutOnboardingWorkHoursBinding>(ClockOutOnboardingWorkHoursBinding::inflate) {

    override fun invalidate() {}
}
