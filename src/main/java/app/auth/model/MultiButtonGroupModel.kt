/*
 * Binds a row of up to three toggle buttons with a title and a label that follows the selected
 * index. selectedIndex decides which button is checked on bind. When the user checks a button, it
 * is mapped back to an index from 0 to 2 and passed to selectionListener together with the model
 * and the group, so the caller decides how to store it. Listeners are cleared before the
 * programmatic check and again on unbind, which keeps stale callbacks off recycled views.
 */
package app.auth.model

import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButtonToggleGroup
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreItemMultiButtonGroupBinding

abstract class MultiButtonGroupModel : ListItemModel<CoreItemMultiButtonGroupBinding>(CoreItemMultiButtonGroupBinding::bind, R.layout.core_item_multi_button_group),
    HasInfoIcon {

    var title: String? = null
    var button1Text: String? = null
    var button2Text: String? = null
    var button3Text: String? = null
    var defaultLabel: String? = null
    var option1Label: String? = null
    var option2Label: String? = null
    var selectedIndex: Int = 0
    /**
     * Must be set before the user checks a button; bind itself never calls it.
     */
    lateinit var selectionListener: (selectedIndex: Int, model: MultiButtonGroupModel, view: MaterialButtonToggleGroup) -> Unit

    private var infoIcon = false

    override fun hasInfoIcon(): Boolean = infoIcon


    override fun bind(holder: BindingHolder) {

        holder.dispose()
        (holder.binding as CoreItemMultiButtonGroupBinding).apply {

            titleLabel.setText(title)
            titleLabel.isVisible = !title.isNullOrBlank()

            // A null text hides its button, so the group can show one, two or three buttons.
            button1.isVisible = button1Text != null
            button1.setText(button1Text)
            button1.maxLines = 2
            button2.isVisible = button2Text != null
            button2.setText(button2Text)
            button2.maxLines = 2
            button3.isVisible = button3Text != null
            button3.setText(button3Text)
            button3.maxLines = 2
            // Clearing before check() keeps a listener left from an earlier bind from reporting
            // this programmatic selection.
            toggleGroup.clearOnButtonCheckedListeners()
            // Indices outside 0..2 fall back to the first entry; for example, selectedIndex 5
            // checks button1 and shows defaultLabel.
            toggleGroup.check(when (selectedIndex) {
                0 -> R.id.button1
                1 -> R.id.button2
                2 -> R.id.button3
                else -> R.id.button1
            })
            titleText.setText(
                when (selectedIndex) {
                    0 -> defaultLabel
                    1 -> option1Label
                    2 -> option2Label
                    else -> defaultLabel
                }
            )


            toggleGroup.clearOnButtonCheckedListeners()

            toggleGroup.addOnButtonCheckedListener { toggleButton, buttonId, wasChecked ->
                onButtonChecked(this@MultiButtonGroupModel, toggleButton, buttonId, wasChecked)
            }

        }
    }

    override fun unbind(holder: BindingHolder) {
        super.unbind(holder)
        (holder.binding as CoreItemMultiButtonGroupBinding).toggleGroup.clearOnButtonCheckedListeners()
    }

    private fun onButtonChecked(self: MultiButtonGroupModel, group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean){
        // Uncheck events are ignored, so only the newly checked button reports.
        if (isChecked) {
            val buttonIndex = when (checkedId){
                R.id.button2 -> {
                    1
                }
                R.id.button3 -> {
                    2
                }
                else -> {
                    0
                }
            }
            self.selectionListener(buttonIndex, self, group)
        }
    }

}
