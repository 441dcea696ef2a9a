package app.workform.flow

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.FragmentComposeViewBinding
import app.workform.submissions.multiSubmitWorkFormsContent
import com.elvotec.core.presentation.mvvm.BaseFragment

/**
 * The forms a clock-in or clock-out asks for, one after the other.
 */
class ClockOutWorkFlowFragment : BaseFragment<FragmentComposeViewBinding>(FragmentComposeViewBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent(multiSubmitWorkFormsContent)
    }

    override fun invalidate() = Unit
}
