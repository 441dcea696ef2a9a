package viewbinding

import android.view.View
import android.view.ViewParent
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

/** Model with [androidx.viewbinding.ViewBinding] */
abstract class ListItemModel<T : ViewBinding>(
  private val viewBinder: (View) -> T,
  @get:LayoutRes private val layoutRes: Int,
) : EpoxyModelWithHolder<BindingHolder>() {
  final override fun getDefaultLayout(): Int = layoutRes

  /**
   * Each holder gets this model's binder, so bindView() builds the matching binding type.
   */
  final override fun createNewHolder(parent: ViewParent) = BindingHolder(viewBinder)

  /**
   * Disposes the holder's subscriptions when Epoxy unbinds the row.
   */
  override fun unbind(holder: BindingHolder): Unit = holder.dispose()

  /** Binds the row's views, for the rows that bind on the holder rather than override bind(holder). */
  open fun BindingHolder.bindViewHolder() {}

  override fun bind(holder: BindingHolder) = holder.bindViewHolder()
}
