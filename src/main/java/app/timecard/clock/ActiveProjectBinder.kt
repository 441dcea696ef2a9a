/*
 * Function object that turns an inflated active-project item view into its generated view binding.
 */
package app.timecard.clock

import android.view.View
import com.elvotec.crew.databinding.ClockTimeCardItemActiveProjectBinding

internal object ActiveProjectBinder : (View) -> ClockTimeCardItemActiveProjectBinding {
  override fun invoke(view: View): ClockTimeCardItemActiveProjectBinding = ClockTimeCardItemActiveProjectBinding.bind(view)
}
