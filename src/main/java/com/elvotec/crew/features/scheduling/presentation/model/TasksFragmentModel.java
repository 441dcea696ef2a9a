/*
 * Navigation destination that opens TodayTasksFragment, with schedule-mode arguments for a given
 * date or no arguments when the date is null.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.elvotec.crew.features.scheduling.presentation.tasksview.TodayTasksFragment;
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState;

import java.util.Date;

import kotlin.jvm.internal.Reflection;

import app.auth.model.FragmentDestination;

public final class TasksFragmentModel extends FragmentDestination {
  public TasksFragmentModel(Date scheduledFor) {
    // A non-null date becomes TasksState.Args in Schedule mode with the flag false, while null
    // passes null arguments. The trailing true goes to FragmentDestination unchanged.
    super(Reflection.getOrCreateKotlinClass(TodayTasksFragment.class), scheduledFor != null ? new TasksState.Args(TasksState.TasksMode.Schedule, scheduledFor, false) : null, true);
  }
}
