/*
 * Shows a list of string options with a toolbar and lets the user toggle which ones are selected.
 * newInstance packs the title resource, content name, options, initial selection and selection
 * mode into the arguments. onCreate reports the content name, and onViewCreated reads the rest and
 * builds the list. Each click edits selectedIndexes and rebuilds all item models from it. The
 * toolbar navigation button dismisses the enclosing ContentDialogFragment, if there is one, and
 * callers read the result through getSelectedIndexes.
 */
package com.elvotec.core.presentation.component

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.common.clicks
import app.common.navigationClicks
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreDialogMultiChoiceBinding
import app.ui.binding.CoreItemMultiChoiceBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

class MultiChoiceDialog : BaseBindingFragment<CoreDialogMultiChoiceBinding>(CoreDialogMultiChoiceBinding::inflate) {

    private var options: List<String> = emptyList()
    private var selectedIndexes: MutableList<Int> = mutableListOf()
    private var singleSelection: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentName(arguments?.getString(CONTENT_NAME_KEY).orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables += binding.toolbar.navigationClicks()
            .subscribe {
                (parentFragment as? ContentDialogFragment)?.dismiss()
            }
        // The bundle returns CharSequences, and newInstance stores Strings, so the cast holds for
        // arguments it built.
        options = arguments?.getCharSequenceArray(OPTIONS_KEY)?.map { it as String } ?: emptyList()
        // Without a stored array the current list is kept, which is empty on first creation.
        selectedIndexes = arguments?.getIntArray(SELECTION_KEY)?.toMutableList() ?: selectedIndexes
        singleSelection = arguments?.getBoolean(SINGLE_SELECTION) ?: false
        arguments?.getInt(TITLE_KEY)?.let(binding.toolbar::setTitle)
        refreshItems()
    }

    private fun refreshItems() {
        // Rebuilds every row from options and selectedIndexes; the position doubles as the model
        // id, so rows keep the same id across rebuilds.
        binding.list.withModels {
            options.forEachIndexed { i, option ->
                val item = MultiChoiceDialogItemModel()
                item.id(i)
                item.index(i)
                item.label(option)
                item.selected(selectedIndexes.contains(i))
                item.onClicked(::onItemClicked)
                add(item)
            }
        }
    }

    private fun onItemClicked(index: Int) {
        // Clicking a selected row deselects it in either mode, so the selection can become empty.
        // In single mode, [2, 3] and a click on 0 gives [0], then a click on 4 gives [4], then a
        // click on 5 gives [4, 5]. Without single mode, a click on 0 from [2, 3] gives [2, 3, 0].
        val selectionIndex = selectedIndexes.indexOf(index)
        if (selectionIndex != -1) {
            selectedIndexes.removeAt(selectionIndex)
        } else if (singleSelection && (index == 0 || 0 in selectedIndexes)) {
            // Picking the first option, or any option while the first one is picked, replaces the selection
            selectedIndexes.clear()
            selectedIndexes.add(index)
        } else {
            selectedIndexes.add(index)
        }
        refreshItems()
    }

    /**
     * Returns the backing list itself, so later clicks show through the returned value.
     */
    fun getSelectedIndexes(): List<Int> = selectedIndexes

    abstract class MultiChoiceItemModel :
        BindingModel<CoreItemMultiChoiceBinding>(CoreItemMultiChoiceBinding::bind, R.layout.core_item_multi_choice) {
        /**
         * Must be set before bind; it is the value handed to onClicked.
         */
        open var index: Int = -1

        lateinit var label: String

        open var selected: Boolean = false

        open var enabled: Boolean = true

        lateinit var onClicked: (Int) -> Unit

        override fun bind(holder: BindingHolder) {
            // Drops the click subscription of whatever item this holder showed before, so a reused
            // row reports only its new index.
            holder.dispose()
            val binding = holder.binding as CoreItemMultiChoiceBinding
            binding.messageText.text = label
            // Selection is shown only through the text view's selected state.
            binding.messageText.isSelected = selected
            binding.root.isEnabled = enabled
            binding.messageText.isEnabled = enabled
            holder.subscriptions += binding.root.clicks()
                .subscribe { onClicked.invoke(index) }
        }
    }

    companion object Factory {
        private const val TITLE_KEY: String = "titleKey"
        private const val CONTENT_NAME_KEY: String = "contentNameKey"
        private const val OPTIONS_KEY: String = "optionsKey"
        private const val SELECTION_KEY: String = "selectionsKey"
        private const val SINGLE_SELECTION: String = "hasAllKey"

        /**
         * The title is a string resource id. The selection list is stored as an IntArray and read
         * back as a fresh mutable list.
         */
        fun newInstance(
            @StringRes title: Int,
            contentName: String,
            options: List<String>,
            selectedIndexes: List<Int>,
            singleSelection: Boolean,
        ): MultiChoiceDialog {
            val result = MultiChoiceDialog()
            val arguments = Bundle()
            arguments.putInt(TITLE_KEY, title)
            arguments.putString(CONTENT_NAME_KEY, contentName)
            arguments.putCharSequenceArray(OPTIONS_KEY, options.toTypedArray())
            arguments.putIntArray(SELECTION_KEY, selectedIndexes.toIntArray())
            arguments.putBoolean(SINGLE_SELECTION, singleSelection)
            result.arguments = arguments
            return result
        }
    }
}
