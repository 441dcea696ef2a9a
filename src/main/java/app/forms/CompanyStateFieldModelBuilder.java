package app.forms;

import kotlin.jvm.functions.Function2;

import app.util.UsState;

public interface CompanyStateFieldModelBuilder {
    /**
     * Sets the model id from a character sequence; returns the builder for chaining.
     */
    CompanyStateFieldModelBuilder withId(CharSequence charSequence);

    CompanyStateFieldModelBuilder setOnValidated(Function2 function2);

    CompanyStateFieldModelBuilder setState(UsState usState);
}
