/*
 * A label-and-value row whose value text summarizes how many approvers are set.
 */
package app.forms

import android.content.Context
import com.airbnb.epoxy.EpoxyAttribute

abstract class ApproversItem: ValueLabelModel(R.string.label_approvers, layoutResId = 2131558748) {

  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var approvers: Set<*>

  /**
   * An empty set gives an empty string. Otherwise the count both picks the plural form and fills
   * in its number.
   */
  override fun describeValue(context: Context) =
      if (approvers.isEmpty())
        ""
      else
        context.getResources().getQuantityString(R.plurals.approvers, approvers.count(), approvers.count())
}
