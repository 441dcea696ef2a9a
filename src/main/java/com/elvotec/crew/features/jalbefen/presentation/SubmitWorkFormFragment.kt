package com.elvotec.crew.features.jalbefen.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.FragmentComposeViewBinding
import app.workform.submissions.SubmitWorkFormComposables
import com.elvotec.core.presentation.mvvm.BaseFragment

/**
 * Fills in and submits one work form (the form page in a web view).
 */
class SubmitWorkFormFragment : BaseFragment<FragmentComposeViewBinding>(FragmentComposeViewBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent(SubmitWorkFormComposables.submitWorkFormHostLambda)
    }

    override fun invalidate() = Unit
}
