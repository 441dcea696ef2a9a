/*
 * Navigation destination that opens ViewTaskFragment with ViewTaskArgs built from a task id and an
 * optional starting tab.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.auth.model.FragmentDestination
import app.dashboard.ViewTaskState.ViewTaskArgs
import com.elvotec.crew.features.scheduling.presentation.taskdetail.ViewTaskFragment

class ViewTaskScreen2 (taskId: Int, initialTab: TaskTab? = null) :
    FragmentDestination(ViewTaskFragment::class, ViewTaskArgs(taskId, initialTab))
