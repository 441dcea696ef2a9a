/*
 * Base for the notes field that passes the note title and subtitle string resources, plus false,
 * to TextInputFieldModel.
 */
package app.timeoff.ui;

import app.auth.model.TextInputFieldModel;

public abstract class NotesFieldModelBase extends TextInputFieldModel {
    public NotesFieldModelBase() {
        super(R.string.timeoff_note_title, R.string.timeoff_note_subtitle, false);
    }
}
