/*
 * Chainable builder for the percentage slider model: a string id, two nullable formatter
 * functions, a float value, a label, an int data index and an expanded flag; each setter returns
 * the builder.
 */
package app.ui.split;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

public interface PercentageSliderModelBuilder {

    PercentageSliderModelBuilder id(@Nullable CharSequence key);

    PercentageSliderModelBuilder setValueFormatter(@Nullable Function1 mValueFormatter);

    PercentageSliderModelBuilder setLabelFormatter(@Nullable Function1 mLabelFormatter);

    PercentageSliderModelBuilder setValue(float mValue);

    PercentageSliderModelBuilder setLabel(String mLabelText);

    PercentageSliderModelBuilder setDataIndex(int mDataIndex);

    PercentageSliderModelBuilder setExpanded(boolean mExpanded);

}
