package app.timecard9

import app.model.CostCode

/**
 * The projects and cost codes selected for a work site,
 * each with its percentage.
 */
data class ObroNixSuggestionSelections(
  val worksiteId: Int,
  val selectedProjects: List<SelectedProject>
) {

  /**
   * Percentages are plain Ints and are not range-checked or required to sum to any total here.
   */
  data class SelectedCostCode(
    val costCode: CostCode,
    val percentage: Int
  )

  data class SelectedProject(
    val projectInfo: ProjectInfoSuggestion,
    val percentage: Int,
    val selectedCostCodes: List<SelectedCostCode>
  )

}
