/*
 * Renders the task summary row of the clock time card. A spinner shows while neither a count nor a
 * taskSummary is known, an offline or loading-problem label shows when taskSummary is set, and an
 * open-tasks line shows otherwise. Bind resets the holder, then wires row and chevron taps to
 * onShowTasks and the reload button to onReloadTasks.
 */
package app.timecard.clock

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.cache2.ErrorDetails
import app.common.clicks
import app.common.setTextOrFallback
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockTimeCardItemTasksBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ClockTasksModel : BindingModel<ClockTimeCardItemTasksBinding>(TasksBinder, R.layout.clock_time_card_item_tasks) {

  open var openTaskCount: Int? = null

  open var totalTasks = 0

  open var taskSummary: ErrorDetails? = null

  open lateinit var onShowTasks: () -> Unit

  open lateinit var onReloadTasks: () -> Unit

  override fun bind(holder: BindingHolder) {
    holder.reset()
    val binding = holder.binding as ClockTimeCardItemTasksBinding
    val context = holder.context
    // With openTaskCount 3 and totalTasks 5, the summary gets "5" then "3". A count of 0 or null
    // leaves openTasks null, so setTextOrFallback uses the fallback string.
    val openTasks = openTaskCount?.takeIf { it > 0 }?.let { context.resources.getString(R.string.tasks_summary, totalTasks.toString(), it.toString()) }
    val label = taskSummary?.isOffline?.let {
      if (it) context.getString(R.string.label_offline)
      else context.getString(R.string.problem_loading_tasks)
    }
    binding.completedTasksCountView.isInvisible = label == null && openTaskCount === null
    binding.progressCircular.isVisible = label == null && openTaskCount === null
    binding.completedTasksCountView.setTextOrFallback(label ?: openTasks, if (openTaskCount != null) R.string.tasks_open_tasks else R.string.tasks_no_assigned_tasks, label == null)
    binding.errorIcon.isVisible = label != null
    // Reload is offered only for a non-offline problem; when offline, only the label and error
    // icon show.
    binding.reloadTasksButton.isVisible = taskSummary != null && !taskSummary!!.isOffline
    binding.chevronButton.isInvisible = label != null || openTaskCount == null
    val compositeDisposable = holder.compositeDisposable
    // Taps reach onShowTasks only once openTaskCount is known, so taps during loading do nothing.
    compositeDisposable.add(binding.chevronButton.clicks().mergeWith(binding.root.clicks()).filter { openTaskCount != null }.subscribe { onShowTasks() })
    compositeDisposable.add(binding.reloadTasksButton.clicks().subscribe { onReloadTasks() })
  }
}
