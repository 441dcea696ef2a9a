/*
 * Navigation target that opens ChecklistFragment and passes the task checklist args through
 * unchanged.
 */
package app.notes.ui

import app.auth.model.FragmentDestination
import app.report.TaskChecklistState
import com.elvotec.crew.features.scheduling.presentation.taskchecklist.ChecklistFragment

class ChecklistScreen(args: TaskChecklistState.Args) : FragmentDestination(
    fragmentClass = ChecklistFragment::class,
    args = args
)
