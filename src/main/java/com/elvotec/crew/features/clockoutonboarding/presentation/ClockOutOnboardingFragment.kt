/*
 * Runs a four-step clock-out onboarding in a ViewPager2 driven by the page number held in a shared
 * view model. Each state change in invalidate updates the progress bar, button label and toolbar
 * title, installs the pager adapter once, and then scrolls to the current step. Back press, action
 * button and toolbar icon clicks all go to the view model, which owns the page state. The step
 * fragments read the same view model instance through parentFragmentViewModel.
 */
package com.elvotec.crew.features.clockoutonboarding.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.clockout.ClockOutOnboardingState
import app.clockout.ClockOutOnboardingViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.common.clicks
import app.common.navigationClicks
import databinding.ClockOutOnboardingFragmentBinding

class ClockOutOnboardingFragment :
    BaseFragment<ClockOutOnboardingFragmentBinding>(ClockOutOnboardingFragmentBinding::inflate) {

    /**
     * Scoped to this fragment, so the step fragments shown in the pager receive this same
     * instance.
     */
    private val viewModel: ClockOutOnboardingViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and the toolbar navigation icon both end the onboarding.
        setBackPressHandler(viewModel::finishOnboarding)
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            // Four onboarding steps, 25% each
            binding.progressIndicator.setProgress(state.page * 25)
            binding.actionButton.text = when (state.page) {
                1 -> getString(R.string.clock_out_onboarding_summary_button_text)
                4 -> getString(R.string.clock_out_onboarding_map_button_text)
                else -> getString(R.string.clock_out_onboarding_skip_for_now)
            }
            binding.toolbar.title = getString(
                if (state.page == 1) {
                    R.string.clock_out_onboarding_summary_title
                } else {
                    R.string.clock_out_onboarding_details_title
                }
            )
            // This has to run before setCurrentItem below, so the pager has an adapter the first
            // time it is asked to move.
            observeState()
            // The page number starts at 1 while pager positions start at 0, so page 2 shows
            // position 1, which is the map step.
            binding.pager.setCurrentItem(state.page - 1, true)
        }
    }

    private fun observeState() {
        withState(viewModel) { setupPager(it) }
    }

    private fun setupPager(state: ClockOutOnboardingState) {
        // This guard keeps later invalidations from replacing the adapter and recreating the
        // steps, so the steps keep the state captured on the first call.
        if (binding.pager.adapter != null) return
        binding.pager.adapter = StepsAdapter(this, state)
        // With swiping turned off, the pager only moves when the view model's page changes.
        binding.pager.isUserInputEnabled = false
    }

    /**
     * Maps pager positions to step fragments, and only the summary step at position 0 is given the
     * time card.
     */
    private class StepsAdapter(
        fragment: Fragment,
        private val state: ClockOutOnboardingState
    ) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> BaseFragment.newInstance(ClockOutSummaryFragment::class, state.timeCard)
                1 -> BaseFragment.newInstance(ClockOutMapFragment::class)
                2 -> BaseFragment.newInstance(ClockOutNotificationFragment::class)
                else -> BaseFragment.newInstance(ClockOutWorkHoursFragment::class)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both click subscriptions are added to BaseFragment's disposables collection rather than
        // kept as separate references.
        val viewDisposables = disposables
        // The action button moves to the next step; past the last one the onboarding ends.
        viewDisposables.add(binding.actionButton.clicks().subscribe {
            viewModel.advanceStep()
        })
        viewDisposables.add(binding.toolbar.navigationClicks().subscribe {
            viewModel.finishOnboarding()
        })
    }
}
