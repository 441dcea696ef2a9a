/*
 * Epoxy row for one search suggestion in a selection list. It shows the suggestion's detail and
 * subtitle, marks its icon as selected or not, and passes the suggestion to the click callback
 * when the row is tapped.
 */
package allocations

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.databinding.AllocationsItemPartialObroNixBinding
import app.common.clicks
import app.common.setTextOrHide
import app.forms.SearchSuggestion
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass
public abstract class ObroNixItemModel : BindingModel<AllocationsItemPartialObroNixBinding>(
    AllocationsItemPartialObroNixBinding::bind,
    2131558448, // layout resource
) {
    @EpoxyAttribute
    public lateinit var createSelection: SearchSuggestion

    @EpoxyAttribute
    public open var isSelected: Boolean = false

    @EpoxyAttribute
    public lateinit var onClicked: (SearchSuggestion) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.disposeSubscriptions()

        val binding = holder.binding as AllocationsItemPartialObroNixBinding

        binding.valueView.text = createSelection.detail
        binding.projectView.setTextOrHide(createSelection.subtitle)
        binding.iconView.isSelected = isSelected

        // The whole row is the click target, and the callback receives the suggestion that was
        // bound at this time.
        holder.subscriptions += binding.root.clicks().subscribe {
            onClicked(createSelection)
        }
    }
}
