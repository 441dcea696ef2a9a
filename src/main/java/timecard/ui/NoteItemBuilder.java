/*
 * Chained setter contract for note rows: each setter returns the builder so calls can be strung
 * together, and NoteItemModel2 implements it.
 */
package timecard.ui;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.note.model.Note;

/**
 * Used by Epoxy to build {@link NoteItemModel2}
 */
public interface NoteItemBuilder {
  NoteItemBuilder setIds(Number... ids);

  NoteItemBuilder setNote(Note note);

  NoteItemBuilder setTimeZone(TimeZone timeZone);

  NoteItemBuilder setOnChange(Function1 onChange);

  NoteItemBuilder setOnSave(Function2 onSave);

  NoteItemBuilder setOnDelete(Function1 onDelete);
}
