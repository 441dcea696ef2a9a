/*
 * Destination that pairs CreateTaskFragment with the given new-task content.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.scheduling.presentation.taskcreate.CreateTaskFragment

class CreateTaskKey(content: NewTaskContent) : FragmentDestination(CreateTaskFragment::class, content)
