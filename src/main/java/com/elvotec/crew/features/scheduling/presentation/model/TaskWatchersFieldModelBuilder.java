/*
 * Chainable setters for the watchers row: its key, a two-argument change callback and the count it
 * shows.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;

/**
 * Builder for {@link TaskWatchersFieldModel}.
 */
public interface TaskWatchersFieldModelBuilder {
  TaskWatchersFieldModelBuilder key(CharSequence key);

  TaskWatchersFieldModelBuilder onChange(Function2 onChange);

  TaskWatchersFieldModelBuilder count(int count);
}
