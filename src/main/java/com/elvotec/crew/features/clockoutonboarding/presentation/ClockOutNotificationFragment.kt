/*
 * Offers a button to turn on post notifications during clock-out onboarding, using the view model
 * shared with the parent fragment. The button shows only while showTurnOnNotification is true, and
 * each resume re-checks the permission.
 */
package com.elvotec.crew.features.clockoutonboarding.presentation

import android.os.Bundle
import android.view.View
import app.clockout.ClockOutOnboardingViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.ClockOutOnboardingNotificationBinding
import app.common.clicks

class ClockOutNotificationFragment : BaseFragment<ClockOutOnboardingNotificationBinding>(ClockOutOnboardingNotificationBinding::inflate) {

    override fun invalidate() = withState(viewModel) { state ->
        binding.turnOnNotifButton.visibility = when (state.showTurnOnNotification) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private val viewModel: ClockOutOnboardingViewModel by parentFragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.turnOnNotifButton.clicks().subscribe{
            // Each click asks the view model to request the permission through the hosting
            // activity.
            requireActivity().apply { viewModel.requestPostNotificationPermission(this) }
        }.also { disposables.remove(it) }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, such as after returning from a permission dialog or
        // settings, not only once at creation.
        viewModel.checkPostNotificationPermission(requireActivity())
    }
}
