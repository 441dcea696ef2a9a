/*
 * Setters for a values row: a WorkSite unit, any number of Number values, and a one-argument
 * callback. Each returns the builder, so calls can chain.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function1;
import app.model.WorkSite;

public interface ValuesItemModelBuilder {

    ValuesItemModelBuilder setUnit(
            WorkSite unit);

    ValuesItemModelBuilder setValues(
            Number... value);

    ValuesItemModelBuilder setListener(
            Function1 Listener);

}
