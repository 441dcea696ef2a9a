/*
 * Abstract view holder whose subclasses implement a no-argument bind().
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class ListItemViewHolder : RecyclerView.u_2() {

  companion object

  abstract fun bind()
}
