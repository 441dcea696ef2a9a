/*
 * Chainable setters for the notes field: maximum length, key, validator function and initial text.
 */
package app.timeoff.ui;

import kotlin.jvm.functions.Function1;

public interface NotesFieldModelBuilder {

    NotesFieldModelBuilder setMaxLength2(int p0);

    NotesFieldModelBuilder setKey(CharSequence p0);

    NotesFieldModelBuilder validator(Function1 validator);

    NotesFieldModelBuilder text(String text);
}
