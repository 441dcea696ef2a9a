package app.common

import android.content.Context
import android.view.View

/** [showPopupList] under the names the pay rule form calls it with: each item's label, and the picked item. */
fun <T : Any> View.showPopupList(
    items: List<T>,
    selectedItem: T?,
    labelProvider: (value: T, position: Int, context: Context) -> String,
    closeListener: (value: T) -> Unit,
) = showPopupList(items, selectedItem, displayMapper = labelProvider, onSelection = closeListener)
