/*
 * Shows a multi-choice dialog over a list of models and reports the chosen models through
 * onSelection. showDialog stores the items and the preselected rows, then shows a
 * ContentDialogFragment with this object as its content. createContent turns that stored state
 * into row labels and an initial selection, and onContentDismissed maps the ticked rows back to
 * models. When noneLabelRes is not zero, a 'none' row sits at row 0 and every model row moves down
 * by one.
 */
package com.elvotec.core.presentation.component

import android.content.Context
import androidx.fragment.app.Fragment
import com.elvotec.crew.R
import app.dialog2.ChoiceMarker

abstract class AbstractMultiChoiceComponent<T>(
    private val fragment: Fragment,
    private val contentName: String,
    private val titleRes: Int,
    private val noneLabelRes: Int = R.string.chooseOne,
    private val onSelection: (models: List<T>, none: Boolean) -> Unit
) : ChoiceMarker, ContentDialogFragment.DialogContent {

    private var items: List<T> = listOf()
    private var selectedIndices: List<Int> = listOf()

    protected abstract fun formatItem(item: T, index: Int, context: Context): String

    /**
     * Items are cleared before mapping, and the captured list is used instead. A dismissal from a
     * fragment that is not a MultiChoiceDialog reports nothing.
     */
    override fun onContentDismissed(displayFragment: Fragment) {
        val components = items
        this.items = listOf()

        val multiChoiceDialog = displayFragment as? MultiChoiceDialog
        if (multiChoiceDialog != null) {

            val hasNoneOption = noneLabelRes != 0
            val indexes = multiChoiceDialog.getSelectedIndexes()
            // An empty pick with the none row passes the whole item list with none set to true.
            if (hasNoneOption && indexes.isEmpty()) {
                // Indicate that none of the components were selected
                onSelection.invoke(components, true)
                return
            }

            // Map selected indices to component models
            val models = indexes.map {
                // Return 'none' selected if it is selected
                if (it == 0 && hasNoneOption) {
                    onSelection.invoke(components, true)
                    return
                }

                if (hasNoneOption) components[it - 1] else components[it]
            }
            onSelection.invoke(models, false)
        }
    }

    override fun createContent(): Fragment {
        val context = fragment.requireActivity()
        val hasNoneOption = noneLabelRes != 0
        val names = ArrayList<String>()
        if (hasNoneOption)
            names.add(fragment.getString(noneLabelRes))
        items.forEachIndexed { index, item ->
            names.add(formatItem(item, index, context))
        }

        // Select "None" option if selected indices is empty
        val selectedIndexes = if (selectedIndices.isNotEmpty() || !hasNoneOption) selectedIndices else listOf(0)
        // The preselection is used once; a later createContent without a new showDialog starts
        // from the none row.
        selectedIndices = listOf()
        return MultiChoiceDialog.Factory.newInstance(titleRes, contentName, names, selectedIndexes, hasNoneOption)
    }

    fun showDialog(components: List<T>, selectedComponents: List<T>?) {
        if (components.isEmpty()) {
            // There are no components to choose from
            return
        }
        this.items = components
        // Preselected models are found with contains, that is by equality. Example with the none
        // row: components [a, b, c] and selected [c] give rows [3].
        this.selectedIndices = if (selectedComponents.isNullOrEmpty()) {
            listOf()
        } else {
            // Dialog rows are shifted by one when the 'none' row is shown first
            val offset = if (noneLabelRes != 0) 1 else 0
            components.indices.filter {
                selectedComponents.contains(components[it])
            }.map {
                it + offset
            }
        }

        val dialogFragment = ContentDialogFragment(this)
        dialogFragment.show(fragment.childFragmentManager, "MultiChoiceComponent")
    }

}
