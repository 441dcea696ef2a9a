/*
 * Chainable setters for a task option row: a one-argument click callback, a TaskAction status, and
 * any number of Number values passed as varargs.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function1;

public interface TaskOptionModelBuilder {

    TaskOptionModelBuilder setOnClick(Function1 onClick);

    /**
     * Set Status
     */
    TaskOptionModelBuilder setStatus(TaskAction status);

    TaskOptionModelBuilder setValues(Number... values);
}
