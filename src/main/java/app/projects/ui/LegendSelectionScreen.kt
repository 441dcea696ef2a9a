/*
 * Names a destination that opens LegendSelectionFragment with a Content state built from the
 * legends, the ids already selected and the selection limit.
 */
package app.projects.ui

import app.activity.ProjectChart
import app.auth.model.FragmentDestination
import com.elvotec.crew.features.projects.presentation.summary.LegendSelectionFragment
import com.elvotec.crew.features.projects.presentation.summary.LegendSelectionState

class LegendSelectionScreen(legends: List<ProjectChart.Legend>, selectionIds: Set<String>, selectionLimit: Int) :
  FragmentDestination(LegendSelectionFragment::class, LegendSelectionState.Content(legends, selectionIds, selectionLimit))
