/*
 * Epoxy header row that shows a title given as a string resource id.
 */
package allocations

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.databinding.AllocationsHeaderPartialObroNixBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass
public abstract class ObroNixHeaderModel : BindingModel<AllocationsHeaderPartialObroNixBinding>(
    AllocationsHeaderPartialObroNixBinding::bind,
    2131558444, // layout resource
) {
    /**
     * Holds a string resource id, not text, and is set through setTitleResId. It is 0 until one is
     * set.
     */
    @EpoxyAttribute
    public open var text: Int = 0

    public fun setTitleResId(titleResId: Int) { text = titleResId }

    override fun bind(holder: BindingHolder) {
        holder.disposeSubscriptions()
        val binding = holder.binding as AllocationsHeaderPartialObroNixBinding
        binding.textView.setText(text)
    }
}
