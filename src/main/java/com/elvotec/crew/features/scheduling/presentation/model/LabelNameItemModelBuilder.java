package com.elvotec.crew.features.scheduling.presentation.model;

import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;

/**
 * Builder contract mostly mirroring the attributes of the generated Epoxy model.
 */
public interface LabelNameItemModelBuilder {
    /**
     * Chainable setters; each returns the builder. id accepts null, and onChanged stores the
     * change callback.
     */
    LabelNameItemModelBuilder id(@Nullable CharSequence charSequence);

    LabelNameItemModelBuilder readOnly(boolean readOnly);

    LabelNameItemModelBuilder onChanged(Function1 onChanged);

    LabelNameItemModelBuilder name(String name);
}
