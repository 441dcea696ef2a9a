/*
 * Epoxy detail-row model built on TextValueItem that holds the time-off type as text.
 * setTimeOffType writes through the superclass setText after onMutation, while setKey and id only
 * set the Epoxy id. The Object-typed visibility and unbind overrides cast the holder to
 * BindingHolder and forward to the superclass through handleVisibilityChange, handleIndexChange
 * and the typed unbind. addTo records the hash, and the pre- and post-bind hooks throw if the text
 * or the info-icon flag changed after the model was added.
 */
package app.timeoff.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import viewbinding.BindingHolder;

public class TimeOffDetailTimeOffTypeModel extends TextValueItem
    implements GeneratedModel,
        TimeOffDetailTimeOffTypeBuilder {

  public TimeOffDetailTimeOffTypeModel() {
    super();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Throws ClassCastException if the holder is not a BindingHolder.
    warnChangedBeforeBind(holder, (BindingHolder) object, position);
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, BindingHolder object,
      int position) {
    // Throws with this message when the hash no longer matches the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeOffDetailTimeOffTypeModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeOffDetailTimeOffTypeModel setKey(CharSequence value) {
    // The key only becomes the Epoxy id, with no onMutation call.
    super.id(value);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash for the bind checks, so it runs after super.addTo.
    addWithDebugValidation(controller);
  }

  public void handleVisibilityChange(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, BindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  public void handleIndexChange(int newIndex, BindingHolder object) {
    super.onVisibilityStateChanged(newIndex, object);
  }

  @Override
  public void handlePostBind(Object object, final int position) {
    warnChangedDuringBind((BindingHolder) object, position);
  }

  @Override
  public TimeOffDetailTimeOffTypeModel setTimeOffType(String timeOffType) {
    onMutation();
    // Stored as the superclass text, which equals, hashCode and toString read back through
    // getText.
    super.setText(timeOffType);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TimeOffDetailTimeOffTypeModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeOffDetailTimeOffTypeModel that = (TimeOffDetailTimeOffTypeModel) o;
    // The text is compared with String equality, with null matching only null, then the info-icon
    // flag.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (hasInfoIcon() != that.hasInfoIcon()) {
      return false;
    }
    return true;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
      int totalViewWidth, Object object) {
    // Casts the holder to BindingHolder, throwing ClassCastException otherwise, and forwards
    // through handleVisibilityChange to the superclass.
    handleVisibilityChange(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, (BindingHolder) object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 2, no text and no info icon, the steps give 57258302, then
    // 31*57258302 = 1775007362.
    result = 28629151 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int newIndex, Object object) {
    handleIndexChange(newIndex, (BindingHolder) object);
  }

  @Override
  public void unbind(Object object) {
    // Resolves to the BindingHolder overload below, which hands the holder to the superclass.
    unbind((BindingHolder) object);
  }

  @Override
  public String toString() {
    return "TimeOffsDetailTimeOffType_{"
        + "timeOffType=" + getText()
        + ", hasInvalidValue=" + hasInfoIcon()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
