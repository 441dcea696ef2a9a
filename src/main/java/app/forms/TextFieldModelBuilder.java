/*
 * Chainable setters for a text field: id, one-argument validation callback, and text.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface TextFieldModelBuilder {
    TextFieldModelBuilder id(CharSequence charSequence);

    TextFieldModelBuilder setOnValidated(Function1 function1);

    TextFieldModelBuilder setText(String str);
}
