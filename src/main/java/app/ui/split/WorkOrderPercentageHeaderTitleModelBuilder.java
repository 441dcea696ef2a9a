/*
 * Builder for the header title model; only a string id is settable.
 */
package app.ui.split;

import androidx.annotation.Nullable;

public interface WorkOrderPercentageHeaderTitleModelBuilder {
    WorkOrderPercentageHeaderTitleModelBuilder id(@Nullable CharSequence key);
}
