package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import recurrence.CheckListItem;

/**
 * Chainable setters for one checklist row.
 */
public interface CheckListItemModelBuilder {
    CheckListItemModelBuilder id(long id);

    CheckListItemModelBuilder id(CharSequence id);

    CheckListItemModelBuilder item(CheckListItem item);

    CheckListItemModelBuilder timeZone(TimeZone timeZone);

    CheckListItemModelBuilder loading(boolean loading);

    CheckListItemModelBuilder infoHidden(boolean infoHidden);

    CheckListItemModelBuilder resId(int resId);

    CheckListItemModelBuilder onToggle(Function2 onToggle);
}
