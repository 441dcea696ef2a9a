package com.elvotec.crew.features.scheduling.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.access.Employee
import com.elvotec.crew.R
import recurrence.Task

/**
 * An action offered on the selected tasks; [More] only expands the list. An action shows for
 * employees of at least [minRequiredRole], and, with a [requiredStatus], only over tasks of it.
 */
enum class TaskAction(
    @StringRes val labelId: Int,
    @DrawableRes val iconId: Int,
    val minRequiredRole: Employee.EmployeeRole,
    val requiredStatus: Task.TaskStatus?,
) {
    CompleteTasks(R.string.task_action_complete, R.drawable.ic_task_complete, Employee.EmployeeRole.Worker, Task.TaskStatus.Incomplete),
    IncompleteTasks(R.string.task_action_incomplete, R.drawable.ic_task_incomplete, Employee.EmployeeRole.Worker, Task.TaskStatus.Complete),
    ChangeStartDate(R.string.task_action_start_date, R.drawable.ic_task_date, Employee.EmployeeRole.Manager, null),
    ChangeDueDate(R.string.task_action_due_date, R.drawable.ic_task_date, Employee.EmployeeRole.Manager, null),
    ChangeAssignees(R.string.task_action_assignees, R.drawable.ic_task_people, Employee.EmployeeRole.Manager, null),
    UpdateLabels(R.string.task_action_labels, R.drawable.ic_task_label, Employee.EmployeeRole.Manager, null),
    More(R.string.task_action_more, R.drawable.ic_task_more, Employee.EmployeeRole.Worker, null),
}
