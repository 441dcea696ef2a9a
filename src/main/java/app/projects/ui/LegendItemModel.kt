/*
 * Binds one chart legend into a multi-choice row. The legend label fills the message text,
 * selected sets that text's selected state, and a click on the row calls onClicked with this
 * legend.
 */
package app.projects.ui

import app.activity.ProjectChart
import app.common.clicks
import com.elvotec.crew.R
import app.ui.binding.CoreItemMultiChoiceBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class LegendItemModel : BindingModel<CoreItemMultiChoiceBinding>(CoreItemMultiChoiceBinding::bind, R.layout.core_item_multi_choice) {
  @set:JvmName("assignLegend") // setLegend is the generated model's builder setter
  lateinit var legend: ProjectChart.Legend

  @get:JvmName("getSelectedValue") @set:JvmName("setIsSelected") // setSelected is the builder's
  var selected: Boolean = false

  lateinit var onClicked: (ProjectChart.Legend) -> Unit

  /**
   * legend and onClicked are lateinit, so both must be assigned before bind runs, or reading them
   * throws.
   */
  override fun bind(holder: BindingHolder) {
    holder.dispose()

    val binding = holder.binding as CoreItemMultiChoiceBinding

    binding.messageText.text = legend.label
    binding.messageText.isSelected = selected

    holder.subscriptions += binding.root.clicks().subscribe { onClicked(legend) }
  }
}
