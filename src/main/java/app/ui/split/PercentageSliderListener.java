package app.ui.split;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

/**
 * Forwards slider value changes to the percentage slider model.
 */
public final class PercentageSliderListener implements BaseOnChangeListener {

    public final PercentageSliderItemModel sliderModel;

    public PercentageSliderListener(PercentageSliderItemModel percentageSliderItemModel) {
        this.sliderModel = percentageSliderItemModel;
    }

    @Override
    public final void onValueChange(Object obj, float value, boolean fromUser) {
        onSliderChanged((Slider) obj, value, fromUser);
    }

    /**
     * Passes the changed slider, its new value and whether the user made the change to the model.
     */
    public final void onSliderChanged(Slider slider, float value, boolean fromUser) {
        // Goes through the model's static dispatch with the model stored here, along with the
        // value and the fromUser flag.
        PercentageSliderItemModel.dispatchSliderChange(this.sliderModel, slider, value, fromUser);
    }

}
