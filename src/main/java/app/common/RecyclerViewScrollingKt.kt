package app.common

import androidx.recyclerview.widget.RecyclerView

/** Lets the list scroll inside its parent (nested scrolling on), as the search lists need under a toolbar. */
fun RecyclerView.setScrollingEnabled() {
    isNestedScrollingEnabled = true
}
