/*
 * Builds a navigation destination for TodayTasksFragment whose Args carry Schedule mode, the start
 * of the current day in the default time zone, and two true flags.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState;
import com.elvotec.crew.features.scheduling.presentation.tasksview.TodayTasksFragment;

import app.auth.model.FragmentDestination;
import kotlin.jvm.internal.Reflection;

public final class TodayTasksFragmentConfig extends FragmentDestination {

    public TodayTasksFragmentConfig() {
        // The date is taken when the constructor runs, so an instance built before midnight keeps
        // the earlier day's start.
        super(Reflection.getOrCreateKotlinClass(TodayTasksFragment.class), (android.os.Parcelable) new TasksState.Args(TasksState.TasksMode.Schedule, app.cache2.DateExtensionsKt.startOfDay(new java.util.Date(), java.util.TimeZone.getDefault()), true), true);
    }
}
