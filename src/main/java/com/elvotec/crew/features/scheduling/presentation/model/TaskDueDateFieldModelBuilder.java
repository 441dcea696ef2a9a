/*
 * Declares chainable setters for a due-date field: enabled state, key, invalid-value flag, time
 * zone, change callback, label resource and a CheckListItem, each returning the builder.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import recurrence.CheckListItem;

public interface TaskDueDateFieldModelBuilder {

    TaskDueDateFieldModelBuilder setEnabled(boolean enabled);
    TaskDueDateFieldModelBuilder setKey(CharSequence key);
    TaskDueDateFieldModelBuilder setHasInvalidValue(boolean hasInvalidValue);
    TaskDueDateFieldModelBuilder setTimeZone(TimeZone timeZone);
    TaskDueDateFieldModelBuilder setOnChange(Function2 onChange);
    TaskDueDateFieldModelBuilder setLabelRes(int labelRes);
    TaskDueDateFieldModelBuilder setCheckListItem(CheckListItem checkListItem);

}
