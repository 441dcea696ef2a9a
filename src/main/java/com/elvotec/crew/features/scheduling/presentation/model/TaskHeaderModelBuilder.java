/*
 * Chainable setters for a task header: its key, an integer size and a one-argument action
 * callback. Each returns the builder.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function1;

/**
 * Builder for the task header model.
 */
public interface TaskHeaderModelBuilder {
  TaskHeaderModelBuilder key(CharSequence key);

  TaskHeaderModelBuilder size(int size);

  TaskHeaderModelBuilder onAction(Function1 onAction);
}
