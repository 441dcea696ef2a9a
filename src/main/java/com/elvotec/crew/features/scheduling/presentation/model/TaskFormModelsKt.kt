package com.elvotec.crew.features.scheduling.presentation.model

import com.airbnb.epoxy.ModelCollector

/** The task form's row builders, each adding its model to the list being built. */
inline fun ModelCollector.taskTitleField(init: TaskTitleFieldModel.() -> Unit) = add(TaskTitleFieldModel().apply(init))
inline fun ModelCollector.taskAssigneesField(init: TaskAssigneesFieldModel.() -> Unit) = add(TaskAssigneesFieldModel().apply(init))
inline fun ModelCollector.taskStartDateField(init: TaskStartDateFieldModel.() -> Unit) = add(TaskStartDateFieldModel().apply(init))
inline fun ModelCollector.taskDueDateField(init: TaskDueDateFieldModel.() -> Unit) = add(TaskDueDateFieldModel().apply(init))
inline fun ModelCollector.taskRecurringField(init: TaskRecurringFieldModel.() -> Unit) = add(TaskRecurringFieldModel().apply(init))
inline fun ModelCollector.taskTimeZoneField(init: TaskTimeZoneFieldModel.() -> Unit) = add(TaskTimeZoneFieldModel().apply(init))
inline fun ModelCollector.taskLabelsField(init: TaskLabelsFieldModel.() -> Unit) = add(TaskLabelsFieldModel().apply(init))
inline fun ModelCollector.taskWorkSiteProjectField(init: TaskWorkSiteProjectFieldModel.() -> Unit) = add(TaskWorkSiteProjectFieldModel().apply(init))
inline fun ModelCollector.taskNoteField(init: TaskNoteFieldModel.() -> Unit) = add(TaskNoteFieldModel().apply(init))
inline fun ModelCollector.taskWatchersField(init: TaskWatchersFieldModel.() -> Unit) = add(TaskWatchersFieldModel().apply(init))
inline fun ModelCollector.taskSectionHeader(init: TaskSectionHeaderModel.() -> Unit) = add(TaskSectionHeaderModel().apply(init))
inline fun ModelCollector.taskNotificationField(init: TaskNotificationFieldModel.() -> Unit) = add(TaskNotificationFieldModel().apply(init))
