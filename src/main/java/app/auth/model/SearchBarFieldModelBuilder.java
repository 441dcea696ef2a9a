package app.auth.model;

import kotlin.jvm.functions.Function1;

/**
 * Query text and change listener setters; each returns the builder.
 */
public interface SearchBarFieldModelBuilder {
    SearchBarFieldModelBuilder onChange(Function1 function1);
    SearchBarFieldModelBuilder query(String s);

    SearchBarFieldModelBuilder setKey(CharSequence charSequence);
}
