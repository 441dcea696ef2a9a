/*
 * Chainable builder for the total-percentage model: a string id, an int percentage and a nullable
 * no-argument action.
 */
package app.ui.split;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;

public interface PercentageTotalModelBuilder {
    PercentageTotalModelBuilder id(@Nullable CharSequence key);

    PercentageTotalModelBuilder setTotalPercentage(int totalPercentage);

    PercentageTotalModelBuilder setOnAction(@Nullable Function0 onAction);

}
