/*
 * Extension helpers for allocation rows: one builds a string key from an allocation's start time
 * and its site and project ids, and three put an optional name into a TextView, or a string
 * resource when the name is null.
 */
package app.obronix

import android.widget.TextView
import app.common.setTextOrFallback
import app.model.CostCode
import app.model.ProjectInfo
import app.model.WorkSite
import app.timecard9.ObroNix
import app.ui.helpers.displayName

// Key built from the start time, work site id and project id (0 when absent).
fun ObroNix.buildAllocationKey(): String {
    // For example, start time 1000 ms, no work site and project id 7 give t:1000,ws:0,p:7.
    return "t:${startDate.time},ws:${workSite?.id ?: 0},p:${projectInfo?.id ?: 0}"
}

fun TextView.bindCostCenterName(costCode: CostCode?) =
    setTextOrFallback(
        costCode?.displayName(),
        R.string.activity_not_started
    )

fun TextView.bindProjectName(projectInfo: ProjectInfo?) =
    setTextOrFallback(
        projectInfo?.name,
        R.string.project_not_started
    )

fun TextView.bindWorkspaceName(workSite: WorkSite?) =
    setTextOrFallback(
        workSite?.name,
        R.string.workspace_not_started
    )
