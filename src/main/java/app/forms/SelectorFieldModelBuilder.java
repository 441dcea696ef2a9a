/*
 * Chainable setter contract for a selector field: id, two-argument validation callback and a
 * Duration2 selection, each returning the builder.
 */
package app.forms;

import kotlin.jvm.functions.Function2;

import app.cache2.Duration2;

public interface SelectorFieldModelBuilder {
    SelectorFieldModelBuilder withId(CharSequence charSequence);

    SelectorFieldModelBuilder setOnValidated(Function2 function2);

    SelectorFieldModelBuilder setSelector(Duration2 duration2);
}
