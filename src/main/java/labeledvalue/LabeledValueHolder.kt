/*
 * Shows one labeled setting row with a fixed label, a value text with a fallback, a loading
 * indicator, a help link and a tap that asks for a value. The label is set once in init and later
 * restyled only by setValue, when the highlighted flag changes.
 */
package labeledvalue

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.elvotec.core.presentation.component.BindingPresenter
import app.common.SubscriptionContainer
import app.common.clicks
import app.common.setTextFromRes
import app.common.setTextOrFallback
import app.ui.binding.SectionBinding
import app.core.device.openUrlFromResource

class LabeledValueHolder(
    binding: SectionBinding,
    private val fragment: Fragment,
    @StringRes private val labelResId: Int,
    @StringRes private val helpResId: Int,
    private val onSelectValue: () -> Unit,
) : BindingPresenter<SectionBinding>(binding) {

    /**
     * Starts false, so the first setValue with the default true restyles the label.
     */
    private var highlighted: Boolean = false

    init {
        binding.labelView.setText(labelResId)
        binding.loadingIndicator.isVisible = false
    }

    override fun bind(viewSubscriptions: SubscriptionContainer) {
        // requireActivity throws if the fragment is no longer attached when the help button is
        // tapped.
        viewSubscriptions.remove(binding.helpButton.clicks().subscribe {
            fragment.requireActivity()
                .openUrlFromResource(helpResId)
        })
        viewSubscriptions.remove(binding.root.clicks().subscribe { onSelectValue() })
    }

    fun setLoading(loading: Boolean) {
        binding.loadingIndicator.isVisible = loading
    }

    fun setContentVisible(visible: Boolean) {
        binding.root.isVisible = visible
    }

    fun setValue(
        value: String?,
        highlighted: Boolean = true,
    ) {
        // A null value shows the not_set fallback; highlighted is also passed as keepState.
        binding.valueView.setTextOrFallback(
            value,
            fallbackRes = R.string.not_set,
            keepState = highlighted,
        )
        if (highlighted != this.highlighted) {
            this.highlighted = highlighted
            binding.labelView.setTextFromRes(labelResId, highlighted)
        }
    }
}
