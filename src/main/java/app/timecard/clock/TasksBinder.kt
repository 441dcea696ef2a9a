/*
 * Function object that binds an inflated tasks item view to its generated view binding class.
 */
package app.timecard.clock

import android.view.View
import com.elvotec.crew.databinding.ClockTimeCardItemTasksBinding

internal object TasksBinder : (View) -> ClockTimeCardItemTasksBinding {
  override fun invoke(view: View): ClockTimeCardItemTasksBinding = ClockTimeCardItemTasksBinding.bind(view)
}
