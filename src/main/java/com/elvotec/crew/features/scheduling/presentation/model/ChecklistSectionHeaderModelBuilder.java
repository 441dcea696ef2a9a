/*
 * Chainable setter contract the header model implements: id, editVisible and onEditClicked each
 * return the builder for further calls.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function0;

public interface ChecklistSectionHeaderModelBuilder {
    ChecklistSectionHeaderModelBuilder id(CharSequence charSequence);

    ChecklistSectionHeaderModelBuilder editVisible(boolean editVisible);

    ChecklistSectionHeaderModelBuilder onEditClicked(Function0 function0);
}
