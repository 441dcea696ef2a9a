package com.elvotec.crew.features.scheduling.presentation.model;

import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState;
import com.elvotec.crew.features.scheduling.presentation.tasksview.TodayTasksFragment;

import app.auth.model.FragmentDestination;
import kotlin.jvm.internal.Reflection;

/**
 * Fixed destination for TodayTasksFragment. Every instance carries the same TasksState.Args, so
 * there is nothing to set per call.
 */
public final class TodayTasksFragmentConfig extends FragmentDestination {

    public TodayTasksFragmentConfig() {
        super(Reflection.b(TodayTasksFragment.class), new TasksState.Args(null, null, true, 3, null), false, 4, null);
    }
}
