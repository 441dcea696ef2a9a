/*
 * Time tracking row for quantity: count 0 shows no value, and any other count picks the plural
 * form and fills the label.
 */
package timecard.ui

import android.content.Context

abstract class QuantityItemModel: TimeTrackingItemModel(R.string.commonTimecards_title_quantity, R.string.commonTimecards_accessibility_addQuantity) {

  @set:JvmName("setCount5") var count = 0

  override fun valueText(context: Context): String? = if (count == 0) null else {
    context.resources.getQuantityString(R.plurals.commonTimecards_label_quantity, count, count)
  }
}
