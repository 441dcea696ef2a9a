package common

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/** Lets the list scroll inside its screen's scrolling parent. */
fun RecyclerView.setNestedScroll() = ViewCompat.setNestedScrollingEnabled(this, true)
