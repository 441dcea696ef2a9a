package com.elvotec.crew.features.scheduling.presentation.model;

import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;
import recurrence.Task;

/**
 * Builder contract mostly mirroring the attributes of the generated Epoxy model.
 */
public interface ScheduleTaskItemModelBuilder {
    /**
     * Chainable setters; each returns the builder. id takes a nullable CharSequence or nullable
     * numbers.
     */
    ScheduleTaskItemModelBuilder task(Task task);

    ScheduleTaskItemModelBuilder id(@Nullable CharSequence charSequence);

    ScheduleTaskItemModelBuilder onClicked(Function1 onClicked);

    ScheduleTaskItemModelBuilder id(@Nullable Number... objects);
}
