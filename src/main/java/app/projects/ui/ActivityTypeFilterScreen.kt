/*
 * A navigation destination that opens ActivityTypeFilterFragment and passes the given details-type
 * filter as its arguments.
 */
package app.projects.ui

import com.elvotec.crew.features.projects.presentation.filtering.ActivityTypeFilterFragment
import app.activity.ReportFilter
import app.auth.model.FragmentDestination

class ActivityTypeFilterScreen(filter: ReportFilter.ByDetailsType) : FragmentDestination(
  fragmentClass = ActivityTypeFilterFragment::class,
  args = filter
)
