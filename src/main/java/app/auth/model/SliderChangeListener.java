/*
 * Bridges Material slider callbacks to SliderFieldModel: onValueChange casts the raw slider
 * argument to Slider and passes it, the value, the fromUser flag and the stored handler to the
 * static handleSliderChange.
 */
package app.auth.model;

import com.google.android.material.slider.Slider;

public final class SliderChangeListener
    implements com.google.android.material.slider.BaseOnChangeListener {
  public final SliderFieldModel handler;

  public SliderChangeListener(SliderFieldModel handler) {
    this.handler = handler;
  }

  @Override
  public final void onValueChange(Object slider,
                       float value,
                       boolean fromUser) {
    onValueChanged((Slider) slider, value, fromUser);
  }

  public final void onValueChanged(Slider slider,
                            float value, boolean fromUser) {
    SliderFieldModel.handleSliderChange(handler, slider, value, fromUser);
  }
}
