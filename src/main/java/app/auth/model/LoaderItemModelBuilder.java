/*
 * Declares chainable setters for click and retry callbacks, label and icon resource ids, an
 * enabled flag and a key. Each returns the builder.
 */
package app.auth.model;

import kotlin.jvm.functions.Function0;

public interface LoaderItemModelBuilder {
    LoaderItemModelBuilder onClick(Function0 function0);
    LoaderItemModelBuilder setLabelRes(int labelRes);
    LoaderItemModelBuilder setIconResId(int labelRes);

    LoaderItemModelBuilder onRetry(Function0 function0);
    LoaderItemModelBuilder enabled(boolean isEnabled);

    LoaderItemModelBuilder setKey(CharSequence charSequence);
}
