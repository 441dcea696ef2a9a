/*
 * Chainable setters for the assignees count row: an id, the count, and a two-argument callback for
 * count changes.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;

/**
 * Builder interface implemented by {@link TaskAssigneesFieldModel}.
 */
public interface TaskAssigneesFieldModelBuilder {

    TaskAssigneesFieldModelBuilder id(CharSequence key);

    TaskAssigneesFieldModelBuilder setOnCountChanged(Function2 onCountChanged);

    TaskAssigneesFieldModelBuilder count(int count);
}
