/*
 * Lists the chainable setters that configure a TaskNoteItemModel: a two-argument value-changed
 * callback, one-argument remove and action callbacks, an id, a TimeZone and the note entry to
 * show.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recurrence.HistoryEntry;

public interface TaskNoteItemModelBuilder {
    TaskNoteItemModelBuilder setOnValueChanged(Function2 onValueChanged);

    TaskNoteItemModelBuilder setOnRemove(Function1 onRemove);

    TaskNoteItemModelBuilder id(CharSequence id);

    TaskNoteItemModelBuilder setTimeZone(TimeZone timeZone);

    TaskNoteItemModelBuilder setNoteEntry(HistoryEntry.NoteEntry noteEntry);

    TaskNoteItemModelBuilder setOnAction(Function1 onAction);
}
