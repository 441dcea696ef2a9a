package com.elvotec.crew.features.scheduling.presentation.model

import com.elvotec.crew.features.scheduling.presentation.taskdetail.ViewTaskFragment
import app.auth.model.FragmentDestination
import recurrence.Task

/**
 * A navigation destination that opens ViewTaskFragment and hands it the given task.
 */
class ViewTaskScreen(task: Task) : FragmentDestination(ViewTaskFragment::class, task)
