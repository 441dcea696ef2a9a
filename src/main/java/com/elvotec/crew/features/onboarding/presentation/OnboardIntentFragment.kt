/*
 * Shows a list of onboarding choices, built as Epoxy models from the view model's state, marks the
 * selected one, and shows the next button only once a choice exists. Clicks on skip, next and each
 * item go to the view model. Each state change comes back through invalidate and re-renders the
 * screen.
 */
package com.elvotec.crew.features.onboarding.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.common.clicks
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import app.ui.binding.OnboardIntentFragmentBinding
import onboarding.OnboardingFeature
import onboarding3.OnboardIntentItemModel2 as OnboardIntentItemModel_
import onboard.OnboardIntentViewModel
import onboard.OnboardState

/**
 * Onboarding screen that lets the user select a [OnboardingFeature] and proceed, or skip.
 */
class OnboardIntentFragment : BaseFragment<OnboardIntentFragmentBinding>(
  OnboardIntentFragmentBinding::inflate
) {

  /**
   * The view model is scoped to this fragment; its state drives invalidate, and all three click
   * handlers call into it.
   */
  private val viewModel by fragmentViewModel(OnboardIntentViewModel::class)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Skip is routed to onBackClicked, and the subscription is kept in the base class's
    // disposables.
    binding.skipButton.clicks()
      .subscribe { viewModel.onBackClicked() }
      .let { disposables.add(it) }

    binding.nextButton.clicks()
      .subscribe { viewModel.next() }
      .let { disposables.add(it) }
  }

  override fun invalidate() {
    withState(viewModel) { state ->
      binding.renderState(state)
    }
  }

  private fun OnboardIntentFragmentBinding.renderState(state: OnboardState) {
    // Next stays hidden while nothing is selected, for example on the first render when
    // selectedIntent is null.
    nextButton.isVisible = state.selectedIntent != null
    buildEpoxyModels(state)
  }

  private fun OnboardIntentFragmentBinding.buildEpoxyModels(state: OnboardState) {
    // withModels rebuilds the whole model list on each render, so a change of selection is shown
    // by a full rebuild.
    recyclerView.withModels {
      addChoiceModels(state)
    }
  }

  private fun EpoxyController.addChoiceModels(state: OnboardState) {
    state.intentList.forEachIndexed { index, intent ->
      OnboardIntentItemModel_()
        .also {
          // The list index is the model id, so ids stay stable only while intentList keeps its
          // order.
          it.id(index)
          it.intentItem(intent)
          // Selection is compared with ==, so if the list holds duplicate equal entries, every
          // equal item shows as selected.
          it.selected(intent == state.selectedIntent)
          // The clicked value is cast to OnboardingFeature; a value of any other type would throw
          // ClassCastException.
          it.clickListener { clicked ->
            viewModel.selectIntent(clicked as OnboardingFeature)
          }
        }.let { add(it) }
    }
  }
}
