/*
 * Binds a time card row that shows a start date formatted in a time zone, with edit, lock or
 * automation info buttons chosen from the model's flags. Each bind first drops earlier
 * subscriptions. Taps on the value, edit and lock buttons then go to onClicked with the current
 * editable flag, and taps on the info button go to onAutomationInfoClicked.
 */
package app.timecard.clock

import android.view.View
import app.common.DateFormatting
import app.common.clicks
import app.forms.binding
import app.ui.binding.ClockTimeCardStartDateItemBinding
import java.util.Date
import java.util.TimeZone
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ClockTimeCardStartDateModel : BindingModel<ClockTimeCardStartDateItemBinding>(
  viewBinder = Binder,
  layoutRes = R.layout.clock_time_card_start_date_item) {

  @set:JvmName("setDate3") var date: Date? = null
  @set:JvmName("setTimeZone2") var timeZone: TimeZone? = null

  /**
   * Because this is lateinit, it must be assigned before a tap reaches a bound row.
   */
  lateinit var onClicked: (model: ClockTimeCardStartDateModel, editable: Boolean) -> Unit
  open var automationInfoShown: Boolean = false
  lateinit var onAutomationInfoClicked: () -> Unit

  @set:JvmSynthetic // setEditable is the generated model's builder setter, which calls setEditable2
  open var editable: Boolean = true

  fun setEditable2(editable: Boolean) {
    this.editable = editable
  }
  open var buttonsEnabled: Boolean = true

  override fun BindingHolder.bindViewHolder() {
    dispose()
    val localBinding = binding<ClockTimeCardStartDateItemBinding>()
    // The text is null unless both timeZone and date are set.
    localBinding.startTimeValue.text =
      timeZone
        ?.let { tz ->
          date?.let { dt -> DateFormatting.formatTimestamp(date = dt, timeZone = tz) }
        }
        ?.toString()

    localBinding.automationInfoButton.visibility =
      if (automationInfoShown) View.VISIBLE else View.GONE
    // The info button takes precedence. When it is shown, edit and lock stay invisible but keep
    // their space; otherwise exactly one of them is visible, depending on editable.
    localBinding.editButton.visibility =
      if (!automationInfoShown && editable) View.VISIBLE else View.INVISIBLE
    localBinding.lockButton.visibility =
      if (!automationInfoShown && !editable) View.VISIBLE else View.INVISIBLE
    localBinding.editButton.isEnabled = buttonsEnabled
    localBinding.startTimeValue.isEnabled = buttonsEnabled

    subscriptions.addSubscription(
        localBinding.startTimeValue
            .clicks()
            .mergeWith(localBinding.editButton.clicks())
            .mergeWith(localBinding.lockButton.clicks())
            .subscribe { onClicked(this@ClockTimeCardStartDateModel, editable) })

    subscriptions.addSubscription(
        localBinding.automationInfoButton.clicks().subscribe { onAutomationInfoClicked() })
  }

  private object Binder : (View) -> ClockTimeCardStartDateItemBinding {
    override fun invoke(view: View) = ClockTimeCardStartDateItemBinding.bind(view)
  }
}
