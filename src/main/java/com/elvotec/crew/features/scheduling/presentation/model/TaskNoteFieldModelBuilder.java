/*
 * Chainable setter contract for the note field: id, summary and setOnValueClick each return the
 * builder.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;
import app.note.model.Note;

public interface TaskNoteFieldModelBuilder {
    TaskNoteFieldModelBuilder id(CharSequence charSequence);

    TaskNoteFieldModelBuilder summary(Note note);

    TaskNoteFieldModelBuilder setOnValueClick(Function2 function2);
}
