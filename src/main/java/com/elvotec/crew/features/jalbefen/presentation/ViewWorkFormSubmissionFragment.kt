package com.elvotec.crew.features.jalbefen.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.FragmentComposeViewBinding
import app.workform.submissions.ViewWorkFormSubmissionComposables
import com.elvotec.core.presentation.mvvm.BaseFragment

/**
 * Shows one submission of a work form with its answers.
 */
class ViewWorkFormSubmissionFragment : BaseFragment<FragmentComposeViewBinding>(FragmentComposeViewBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent(ViewWorkFormSubmissionComposables.viewSubmissionHostLambda)
    }

    override fun invalidate() = Unit
}
