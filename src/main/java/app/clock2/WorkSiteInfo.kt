/*
 * Pairs a worksite project with its selectable cost codes.
 */
package app.clock2

import app.model.CostCode
import app.model.WorkSiteProject

data class WorkSiteInfo(
    val workSite: WorkSiteProject,
    val costCode: List<CostCode>
)
