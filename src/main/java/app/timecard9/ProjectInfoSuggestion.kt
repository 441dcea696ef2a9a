/*
 * Pairs one ProjectInfo with the list of CostCode suggestions for it.
 */
package app.timecard9

import app.model.CostCode
import app.model.ProjectInfo

data class ProjectInfoSuggestion(
    val projectInfo: ProjectInfo,
    val costCodeSuggestions: List<CostCode>
)
