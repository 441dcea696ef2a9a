/*
 * Declares the chainable id and label-callback setters that configure a LabelAddItemModel.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function0;

public interface LabelAddItemModelBuilder {
    LabelAddItemModelBuilder id(CharSequence id);

    LabelAddItemModelBuilder setLabelProvider(Function0 labelProvider);
}
