/*
 * Chainable setters for the title row: an id, a boolean flag, a one-argument change callback and
 * the title text.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function1;

/**
 * Builder interface implemented by {@link TaskTitleFieldModel}.
 */
public interface TaskTitleFieldModelBuilder {

    TaskTitleFieldModelBuilder id(CharSequence key);

    TaskTitleFieldModelBuilder setEnabled(boolean enabled);

    TaskTitleFieldModelBuilder setOnChange(Function1 onChanged);

    /**
     * Set Title
     */
    TaskTitleFieldModelBuilder setTitle(String title);
}
