/*
 * Declares the chainable setters that configure a TaskNotificationFieldModel: the checked flag
 * through setChecked3, an id, a one-argument change callback and a no-argument callback.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface TaskNotificationFieldModelBuilder {
    TaskNotificationFieldModelBuilder setChecked3(boolean isChecked);

    TaskNotificationFieldModelBuilder id(CharSequence id);

    TaskNotificationFieldModelBuilder setOnCheckedChange(Function1 onCheckedChange);

    TaskNotificationFieldModelBuilder setLabelProvider(Function0 labelProvider);
}
