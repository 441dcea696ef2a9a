package com.elvotec.crew.features.scheduling.presentation.model;

import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function2;
import recurrence.RecurringRule;

/**
 * Builder contract mostly mirroring the attributes of the generated Epoxy model.
 */
public interface TaskRecurringFieldModelBuilder {
    /**
     * Chainable setters; each returns the builder. options stores the RecurringRule, and id
     * accepts null.
     */
    TaskRecurringFieldModelBuilder options(RecurringRule recurringRule);

    TaskRecurringFieldModelBuilder id(@Nullable CharSequence charSequence);

    TaskRecurringFieldModelBuilder onChanged(Function2 onChanged);

    TaskRecurringFieldModelBuilder enabled(boolean enabled);
}
