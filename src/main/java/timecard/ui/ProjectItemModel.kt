/*
 * Shows the project row, with the project's full name from its personal details as the value.
 */
package timecard.ui

import android.content.Context
import app.access.EmployeeInfo
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

@EpoxyModelClass
abstract class ProjectItemModel : TimeTrackingItemModel(R.string.timecards__project, R.string.timecards__add_project) {
  @EpoxyAttribute var project: EmployeeInfo? = null

  /**
   * A missing project, details or name gives null, leaving the add-project text as fallback.
   */
  override fun valueText(context: Context): String? = project?.personalDetails?.fullName
}
