/*
 * Supplies the shared segment summary screen with a cost view model; Mavericks creates it for this
 * fragment instance and keeps it across configuration changes.
 */
package com.elvotec.crew.features.projects.presentation.summary.segment.cost

import com.airbnb.mvrx.fragmentViewModel
import com.elvotec.crew.features.projects.presentation.summary.segment.SegmentSummaryFragment
import com.elvotec.crew.features.projects.presentation.summary.segment.hours.ProjectHoursViewModel

class ProjectCostFragment : SegmentSummaryFragment<ProjectCostViewModel>() {

  override val viewModel: ProjectCostViewModel by fragmentViewModel()
}
