/*
 * A dropdown adapter that shows the check drawable on the TextView row at selectedIndex and clears
 * compound drawables on every other row. The clearing matters because a recycled convertView may
 * still carry the check from an earlier position. An index outside the list marks no row.
 */
package app.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

internal class HighlightArrayAdapter<T>(
    context: Context,
    items: List<T>,
    private val selectedIndex: Int,
) : ArrayAdapter<T>(context, R.layout.dropdown_item_text_view, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent).apply {
            // Rows that are not TextViews are returned unchanged.
            if (this is TextView) {
                if (position == selectedIndex) {
                    setDrawableRes(R.drawable.check, true)
                } else {
                    clearCompoundDrawables()
                }
            }
        }
    }
}
