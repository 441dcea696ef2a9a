/*
 * Chainable setters for a task details row: its key, the task, the no-argument status-update
 * callback and the flag that drives its loading state.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function0;

import recurrence.Task;

/**
 * Builder for {@link TaskDetailsItemModel}.
 */
public interface TaskDetailsItemModelBuilder {
  TaskDetailsItemModelBuilder key(CharSequence key);

  TaskDetailsItemModelBuilder task(Task task);

  TaskDetailsItemModelBuilder onUpdateStatus(Function0 onUpdateStatusClicked);

  TaskDetailsItemModelBuilder isUpdatingStatus(boolean isUpdatingStatus);
}
