/*
 * Fluent builder for an action item: each setter returns the builder, so key, icon, selection
 * callback and label chain.
 */
package app.auth.model;

import kotlin.jvm.functions.Function1;

public interface ActionItemModelBuilder {
    ActionItemModelBuilder setKey(CharSequence key);

    ActionItemModelBuilder setIconResId(int resId);

    ActionItemModelBuilder setOnSelectionChanged(Function1 onSelected);

    ActionItemModelBuilder setLabel(String label);
}
