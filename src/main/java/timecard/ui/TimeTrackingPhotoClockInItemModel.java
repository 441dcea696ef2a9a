/*
 * Epoxy model for a photo clock-in row on ToggleItemModel. The label is stored as the toggle
 * value, the photo flag as showEndIcon, and the photo action as the toggle's click callback, each
 * after onMutation(). setTitle hands its text to id(CharSequence) without calling onMutation().
 * addTo registers the model and arms debug validation so handlePreBind and handlePostBind can
 * detect state changes through the hash, and equality covers the click callback by presence, the
 * value by equals and the end-icon flag.
 */
package timecard.ui;

import kotlin.jvm.functions.Function0;

import viewbinding.BindingHolder;

public class TimeTrackingPhotoClockInItemModel extends ToggleItemModel implements com.airbnb.epoxy.GeneratedModel, PhotoClockInModelBuilder {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
    // obj must be a BindingHolder or the cast throws.
    throwChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
  }

  @Override
  public TimeTrackingPhotoClockInItemModel setClockInPhotoLabel(String str) {
    onMutation();
    // The label is stored as the toggle value after onMutation().
    super.setValue(str);
    return this;
  }

  @Override
  public void handlePostBind(Object obj, int i) {
    throwChangedDuringBind((BindingHolder) obj, i);
  }

  public void throwChangedDuringBind(BindingHolder bindingHolder, int i) {
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, BindingHolder bindingHolder, int i) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public TimeTrackingPhotoClockInItemModel setHasPhoto(boolean z) {
    onMutation();
    // hasPhoto is kept as showEndIcon, and isShowEndIcon() reads it back for equals, hashCode and
    // toString.
    super.setShowEndIcon(z);
    return this;
  }

  @Override
  public TimeTrackingPhotoClockInItemModel id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public TimeTrackingPhotoClockInItemModel setTitle(CharSequence charSequence) {
    // The text goes to the inherited id(CharSequence), and no onMutation() precedes it.
    super.id(charSequence);
    return this;
  }

  @Override
  public TimeTrackingPhotoClockInItemModel setOnPhotoAction(Function0 function0) {
    onMutation();
    // The photo action becomes the inherited click callback, which getOnClick() reads back.
    super.setOnClick(function0);
    return this;
  }

  public void bindWithBounds(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
    super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
  }

  public void bindAtPosition(int i, BindingHolder bindingHolder) {
    // Visibility events are forwarded unchanged to the inherited handlers.
    super.onVisibilityStateChanged(i, bindingHolder);
  }

  @Override
  public void unbind(BindingHolder bindingHolder) {
    super.unbind((BindingHolder) bindingHolder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The model is added first, and only then recorded for debug validation, so the bind checks
    // compare against the state at that point.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof TimeTrackingPhotoClockInItemModel)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    TimeTrackingPhotoClockInItemModel timeTrackingPhotoClockInItemModel = (TimeTrackingPhotoClockInItemModel) obj;
    // The click callback counts only by presence, so a new non-null Function0 leaves the models
    // equal.
    if ((getOnClick() == null) != (timeTrackingPhotoClockInItemModel.getOnClick() == null)) {
      return false;
    }
    // Null-safe value comparison: two null labels match, while a null and a non-null label do not.
    if (getValue() != null) {
      if (!getValue().equals(timeTrackingPhotoClockInItemModel.getValue())) {
        return false;
      }
    } else if (timeTrackingPhotoClockInItemModel.getValue() != null) {
      return false;
    }
    // Once the callback and value match, the end-icon flag alone decides the result.
    if (isShowEndIcon() == timeTrackingPhotoClockInItemModel.isShowEndIcon()) {
      return true;
    }
    return false;
  }


  @Override
  public int hashCode() {
    int i;
    int i2;
    // Example: with super hash 0, a null value and only the click callback set, the result is (0 +
    // 1) * 31 * 31 = 961; with only showEndIcon true it is 1.
    int hashCode = super.hashCode() * 28629151;
    if (getOnClick() != null) {
      i = 1;
    } else {
      i = 0;
    }
    int i3 = (hashCode + i) * 31;
    int hashCode2 = getValue() != null ? getValue().hashCode() : 0;
    int i4 = (i3 + hashCode2) * 31;
    if (isShowEndIcon()) {
      i2 = 1;
    } else {
      i2 = 0;
    }
    return i4 + i2;
  }



  @Override
  public String toString() {
    // The value is printed as clockInPhotoLabel and showEndIcon as hasPhoto; the click callback is
    // omitted.
    return "TimeTrackingPhotoClockInItemModel_{clockInPhotoLabel=" + getValue() + ", hasPhoto=" + isShowEndIcon() + "}" + super.toString();
  }
}
