/*
 * Provides a base for Epoxy rows that only inflate a fixed layout; its holder binds nothing, so a
 * subclass supplies just the layout id.
 */
package viewbinding

import android.view.View
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class LayoutModel(
  @get:LayoutRes private val layoutRes: Int,
) : EpoxyModelWithHolder<LayoutModel.ExploreHolder>() {

  final override fun getDefaultLayout(): Int = layoutRes

  class ExploreHolder : EpoxyHolder() {

    override fun bindView(itemView: View) {
      // no-op
    }
  }
}
