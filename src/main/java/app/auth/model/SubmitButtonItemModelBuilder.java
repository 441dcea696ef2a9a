/*
 * Fluent builder for a submit button: key, click listener, enabled flag and label resource id,
 * each returning the builder.
 */
package app.auth.model;

import kotlin.jvm.functions.Function0;

public interface SubmitButtonItemModelBuilder {
    SubmitButtonItemModelBuilder setKey(CharSequence key);
    SubmitButtonItemModelBuilder setOnClickListener(Function0 onClickListener);

    SubmitButtonItemModelBuilder setEnabled(boolean enabled);

    SubmitButtonItemModelBuilder setLabelId(int labelId);
}
