package com.elvotec.core.presentation.component

/** The multi-choice dialog's row, with the setters the dialog calls; rows equal in what they show are not bound again. */
class MultiChoiceDialogItemModel : MultiChoiceDialog.MultiChoiceItemModel() {
    fun index(index: Int) = apply { this.index = index }

    fun label(label: String) = apply { this.label = label }

    fun selected(selected: Boolean) = apply { this.selected = selected }

    fun onClicked(onClicked: (Int) -> Unit) = apply { this.onClicked = onClicked }

    override fun equals(other: Any?) = other is MultiChoiceDialogItemModel && super.equals(other) &&
        index == other.index && label == other.label && selected == other.selected && enabled == other.enabled

    override fun hashCode() = listOf(super.hashCode(), index, label, selected, enabled).hashCode()
}
