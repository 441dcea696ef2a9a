/*
 * Destination that pairs EditTaskFragment with the given task.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.scheduling.presentation.taskedit.EditTaskFragment
import recurrence.Task

class EditTaskKey(task: Task) : FragmentDestination(EditTaskFragment::class, task)
