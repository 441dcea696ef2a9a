/*
 * Shows the running project and cost code of a clock time card as a list item, with a chip for the
 * time elapsed since the allocation's start. Bind resets the holder and fills the texts and group
 * visibility from costAllocations. It then registers a switch-button click subscription and a
 * per-minute chip refresh on the holder's composite disposable. costAllocations, timeZone and
 * onSwitchButtonClicked are lateinit and must be set before bind runs.
 */
package app.timecard.clock

import android.view.View
import androidx.core.view.isVisible
import app.cache2.Duration2 as Duration
import app.cache2.timeUntil
import app.common.clicks
import app.common.everyMinute
import app.common.setDurationText
import app.timecard9.ObroNix
import app.ui.helpers.displayName
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockTimeCardItemActiveProjectBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.TimeZone

abstract class ActiveProjectModel :
    BindingModel<ClockTimeCardItemActiveProjectBinding>(ActiveProjectBinder, R.layout.clock_time_card_item_active_project) {

  open var switchEnabled = true

  @set:JvmSynthetic // setX is the generated model's builder setter
  open lateinit var costAllocations: ObroNix

  @set:JvmSynthetic // setX is the generated model's builder setter
  open lateinit var timeZone: TimeZone

  open lateinit var onSwitchButtonClicked: (View) -> Unit

  /**
   * Subtracted from the time elapsed since the start date; the zero default leaves the chip
   * showing the full elapsed time.
   */
  open var projectFilter: Duration = Duration.zero()

  override fun bind(holder: BindingHolder) {
    holder.reset()
    val binding = holder.binding as ClockTimeCardItemActiveProjectBinding
    binding.activeTimeIndicatorChip.setDurationText(costAllocations.startDate.timeUntil() - projectFilter)
    val activeProject = costAllocations.projectInfo
    binding.projectName.setText(activeProject?.name)
    binding.cost.setText(costAllocations.costCode?.displayName())
    binding.projectGroup.isVisible = activeProject != null
    binding.costCodeGroup.isVisible = costAllocations.costCode != null
    binding.switchButton.isEnabled = switchEnabled
    val compositeDisposable = holder.compositeDisposable
    compositeDisposable.add(binding.switchButton.clicks().subscribe { onSwitchButtonClicked(binding.switchButton) })
    // Recomputes the chip on each everyMinute tick with the same subtraction as the initial text,
    // so the two expressions must stay in step.
    compositeDisposable.add(everyMinute(timeZone).subscribe { binding.activeTimeIndicatorChip.setDurationText(costAllocations.startDate.timeUntil() - projectFilter) })
  }
}
