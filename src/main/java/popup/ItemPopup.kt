package popup

import android.content.Context
import android.view.View
import app.common.showPopupList

/** The popup list of [items] under this view, [selected] marked, under the name the miles page calls it by. */
fun <T : Any> View.showItemPopup(
    items: List<T>,
    selected: T?,
    label: (value: T, position: Int, context: Context) -> String,
    onItemSelected: (value: T) -> Unit,
) = showPopupList(items, selected, displayMapper = label, onSelection = onItemSelected)
