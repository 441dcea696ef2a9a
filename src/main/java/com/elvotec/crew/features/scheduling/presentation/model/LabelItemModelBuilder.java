/*
 * Chainable setter contract for the label row model; LabelItemModel2 implements it and narrows
 * each return type to itself.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;
import recurrence.Label;

/**
 * Builder contract mostly mirroring the attributes of the generated Epoxy model.
 */
public interface LabelItemModelBuilder {
    /**
     * The label and both callbacks may be null. A model with a null callback compares unequal to
     * one that has a callback set.
     */
    LabelItemModelBuilder label(@Nullable Label label);

    LabelItemModelBuilder onClicked(@Nullable Function1 onClicked);

    LabelItemModelBuilder id(@Nullable Number... objects);

    LabelItemModelBuilder selected(boolean selected);

    LabelItemModelBuilder editable(boolean editable);

    LabelItemModelBuilder onEditClicked(@Nullable Function1 onEditClicked);
}
