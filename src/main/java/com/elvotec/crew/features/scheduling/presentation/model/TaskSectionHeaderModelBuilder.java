package com.elvotec.crew.features.scheduling.presentation.model;

import androidx.annotation.Nullable;

/**
 * Builder contract mostly mirroring the attributes of the generated Epoxy model.
 */
public interface TaskSectionHeaderModelBuilder {
    /**
     * Chainable setters; each returns the builder. textAppearanceRes and titleRes take ints, and
     * id accepts null.
     */
    TaskSectionHeaderModelBuilder textAppearanceRes(int appearanceRes);

    TaskSectionHeaderModelBuilder id(@Nullable CharSequence charSequence);

    TaskSectionHeaderModelBuilder titleRes(int titleRes);

    TaskSectionHeaderModelBuilder dividerVisible(boolean dividerVisible);
}
