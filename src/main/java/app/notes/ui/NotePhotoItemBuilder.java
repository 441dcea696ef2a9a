package app.notes.ui;

import kotlin.jvm.functions.Function1;

public interface NotePhotoItemBuilder {
    NotePhotoItemBuilder onClick(Function1 function1);

    NotePhotoItemBuilder photoUrl(String str);

    NotePhotoItemBuilder text(CharSequence charSequence);
}
