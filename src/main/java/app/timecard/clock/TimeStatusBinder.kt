/*
 * Function object that TimeStatusHeaderModel hands to its base class to bind the status header
 * view.
 */
package app.timecard.clock

import android.view.View
import com.elvotec.crew.databinding.ClockTimeCardTimeStatusHeaderItemBinding

internal object TimeStatusBinder : (View) -> ClockTimeCardTimeStatusHeaderItemBinding {
  override fun invoke(view: View): ClockTimeCardTimeStatusHeaderItemBinding =
      ClockTimeCardTimeStatusHeaderItemBinding.bind(view)
}
