/*
 * Chainable setters for a task list row: the task, its expanded and selected state, an id, and
 * one-argument click and long-click callbacks, each returning the builder so calls can be strung
 * together.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function1;

import recurrence.Task;

/**
 * Builder interface implemented by {@link StatusTaskItemModel}.
 */
public interface StatusTaskItemModelBuilder {

    /**
     * Set Expanded
     */
    StatusTaskItemModelBuilder setExpanded(boolean expanded);

    /**
     * Set Task
     */
    StatusTaskItemModelBuilder setTask(Task task);

    StatusTaskItemModelBuilder id(CharSequence key);

    /**
     * StatusTaskItemModel stores this callback in its onUpdateSelection field.
     */
    StatusTaskItemModelBuilder setOnLongClick(Function1 onUpdateSelection);

    StatusTaskItemModelBuilder setOnClick(Function1 onClicked);

    /**
     * Set Selected
     */
    StatusTaskItemModelBuilder setSelected(boolean selected);
}
