package app.common

import android.content.Context
import android.view.View

/** [View.showPopupList] called with the anchor first; [onSelectItem] gets the picked item. */
fun <T : Any> showPopupList(
    view: View,
    items: List<T>,
    selectedItem: T?,
    displayMapper: (value: T, position: Int, context: Context) -> String,
    onSelectItem: (value: T) -> Unit,
) = view.showPopupList(items, selectedItem, displayMapper, onSelection = onSelectItem)
