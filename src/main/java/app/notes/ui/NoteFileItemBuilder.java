/*
 * Chainable setter contract for the note file list item; every method returns the builder so calls
 * can be strung together.
 */
package app.notes.ui;

import app.note.model.Attachment;

import kotlin.jvm.functions.Function1;

public interface NoteFileItemBuilder {
    NoteFileItemBuilder attachment(Attachment attachment);

    NoteFileItemBuilder dimensions(Number... numberArr);

    NoteFileItemBuilder onBind(Function1 function1);

    NoteFileItemBuilder onVisibility(Function1 function1);
}
