/*
 * Chainable builder for the reset buttons model: two nullable callbacks, stored under onRemoveAll
 * and onResetTime, and a string id.
 */
package app.ui.split;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;

public interface ResetPercentageButtonModelBuilder {
    ResetPercentageButtonModelBuilder setOnReset(@Nullable Function0 onRemoveAll);

    ResetPercentageButtonModelBuilder setOnConfirm(@Nullable Function0 onResetTime);

    ResetPercentageButtonModelBuilder id(@Nullable CharSequence key);

}
