/*
 * Pairs CreateTaskFragment with a NewTaskContent prefilled from an existing task and its
 * checklist, so the create screen opens as a copy.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.access.Organization
import app.auth.model.FragmentDestination
import com.elvotec.crew.features.scheduling.presentation.taskcreate.CreateTaskFragment
import recurrence.CheckList
import recurrence.Task

class CreateTaskModel(organization: Organization, task: Task, checkList: CheckList)
    : FragmentDestination(CreateTaskFragment::class, NewTaskContent(organization, task, checkList))
