/*
 * Shows the selfie intro screen and passes its input to SelfieIntroViewModel: pending actions are
 * bound in onCreate, clicks are subscribed once the view exists, and no state is rendered.
 */
package com.elvotec.crew.features.mivero.presentation.intro

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.fragmentViewModel
import crew.assignment.di.SelfieIntroViewModel
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.ClockInSelfieIntroBinding
import app.common.clicks
import app.common.navigationClicks

class SelfieIntroFragment : BaseFragment<ClockInSelfieIntroBinding>(ClockInSelfieIntroBinding::inflate) {

    private val viewModel: SelfieIntroViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in onCreate so it is not repeated when only the view is recreated.
        viewModel.bindPendingActions()
        // System back and the toolbar arrow both reset the intro (the photo is cancelled), so the two exits behave the
        // same.
        setBackPressHandler(viewModel::resetState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Each subscription goes into disposables rather than being dropped.
            startCameraButton.clicks().subscribe { viewModel.onCloseClicked() }.also { subscription ->
                disposables.add(subscription)
            }
            toolbar.navigationClicks().subscribe { viewModel.resetState() }.also { subscription ->
                disposables.add(subscription)
            }
        }

    }

    /**
     * Empty because this screen only forwards clicks and draws nothing from view-model state.
     */
    override fun invalidate() = Unit
}
