/*
 * Shows a single header row; each bind copies the model's text into the text view.
 */
package app.ui.split

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.databinding.ClockObroNixQuestionHeaderItemBinding

/**
 * Simple text header item.
 */
@EpoxyModelClass
abstract class TextItemModel :
    ListItemModel<ClockObroNixQuestionHeaderItemBinding>(
        ClockObroNixQuestionHeaderItemBinding::bind,
        2131558486,
    ) {

    /**
     * Empty by default, so a model built without text binds a blank header.
     */
    @EpoxyAttribute open var text: String = ""

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val b = holder.binding as ClockObroNixQuestionHeaderItemBinding
        b.text.text = text
    }
}
