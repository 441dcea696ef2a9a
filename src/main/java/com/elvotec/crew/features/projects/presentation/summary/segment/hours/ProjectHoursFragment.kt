/*
 * Supplies the shared segment summary screen with an hours view model, which Mavericks creates and
 * scopes to this fragment.
 */
package com.elvotec.crew.features.projects.presentation.summary.segment.hours

import com.airbnb.mvrx.fragmentViewModel
import com.elvotec.crew.features.projects.presentation.summary.segment.SegmentSummaryFragment

class ProjectHoursFragment : SegmentSummaryFragment<ProjectHoursViewModel>() {

  override val viewModel: ProjectHoursViewModel by fragmentViewModel()
}
