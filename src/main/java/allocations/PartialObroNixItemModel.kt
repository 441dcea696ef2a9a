package allocations

import app.common.clicks
import app.common.setTextOrHide
import app.forms.SearchSuggestion
import com.elvotec.crew.databinding.AllocationsItemPartialObroNixBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

/**
 * The base of the generated PartialObroNixItemModel_: a selectable work-site project row of the
 * add-allocation wizard. A click reports the bound suggestion itself.
 */
abstract class PartialObroNixItemModel : BindingModel<AllocationsItemPartialObroNixBinding>(
    AllocationsItemPartialObroNixBinding::bind,
    2131558448, // layout resource
) {
    @JvmField
    var selection: SearchSuggestion? = null

    @JvmField
    var onClicked: ((SearchSuggestion) -> Unit)? = null

    private var selected = false

    open fun isSelected(): Boolean = selected

    fun setIsSelected(isSelected: Boolean) {
        selected = isSelected
    }

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as AllocationsItemPartialObroNixBinding
        val suggestion = selection ?: return
        binding.valueView.text = suggestion.detail
        binding.projectView.setTextOrHide(suggestion.subtitle)
        binding.iconView.isSelected = selected
        holder.subscriptions += binding.root.clicks().subscribe { onClicked?.invoke(suggestion) }
    }
}

/** The builder names the wizard's steps call on the generated rows. */
fun PartialObroNixHeaderModel_.titleRes(titleRes: Int) = setTitleRes(titleRes)

fun PartialObroNixItemModel_.createSelection(selection: SearchSuggestion) = setCreateSelection(selection)

fun PartialObroNixItemModel_.selected(isSelected: Boolean) = setSelected(isSelected)

fun PartialObroNixItemModel_.onClick(onClick: (SearchSuggestion) -> Unit) = setOnClick(onClick)

fun CostCodeItemModel.timeCardBreak(costCode: app.model.CostCode) = setTimeCardBreak(costCode)

fun CostCodeItemModel.selected(isSelected: Boolean) = setSelected(isSelected)

internal fun BindingHolder.disposeSubscriptions() = dispose()
