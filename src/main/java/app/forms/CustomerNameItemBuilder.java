/*
 * Chainable setters for a customer name text item: id, read-only flag, change callback and text,
 * each returning the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface CustomerNameItemBuilder {
    CustomerNameItemBuilder id(CharSequence charSequence);

    CustomerNameItemBuilder readOnly(boolean readOnly);

    CustomerNameItemBuilder setOnChanged(Function1 onChanged);

    CustomerNameItemBuilder setText(String text);
}
