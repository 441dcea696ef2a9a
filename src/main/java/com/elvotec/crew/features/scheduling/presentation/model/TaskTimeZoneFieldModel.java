/*
 * Epoxy model for the task time-zone row that extends TimeZoneItemModel with chainable setters for
 * the time zone and a two-argument change callback. Each setter calls onMutation before writing,
 * and the hash recorded when the model is added to a controller is compared before and after
 * binding, so the model must not change after addTo. equals and hashCode compare the zone with
 * equals and read the flags through hasInvalidValue() and isEnabled(), the accessors of this
 * parent. Callbacks count only as present or absent.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class TaskTimeZoneFieldModel extends TimeZoneItemModel
        implements GeneratedModel<BindingHolder>, TaskTimeZoneFieldModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Comes after super.addTo so the model is registered before its hash is captured for the bind
    // checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BindingHolder view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public TaskTimeZoneFieldModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TaskTimeZoneFieldModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TaskTimeZoneFieldModel setOnTimeZoneChanged(Function2 onTimeZoneChanged) {
    onMutation();
    // The change callback is stored in the inherited onClicked field, which equals checks only for
    // null.
    this.onClicked = onTimeZoneChanged;
    return this;
  }

  /**
   * Set Time Zone
   */
  @Override
  public TaskTimeZoneFieldModel setTimeZone(TimeZone timeZone) {
    onMutation();
    this.timeZone = timeZone;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TaskTimeZoneFieldModel)) return false;
    if (!super.equals(o)) return false;
    TaskTimeZoneFieldModel that = (TaskTimeZoneFieldModel) o;
    // The zone is compared with equals, so two distinct but equal TimeZone objects match, and null
    // matches only null.
    if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) return false;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
    if (hasInvalidValue() != that.hasInvalidValue()) return false;
    if (isEnabled() != that.isEnabled()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Example with a base hash of 0, a null zone, a callback set, no clear action, a valid value
    // and enabled: 0, 1, 31, 961, then 31*961+1 = 29792.
    result = result + (timeZone != null ? timeZone.hashCode() : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    result = 31 * result + (getClearAction() != null ? 1 : 0);
    result = 31 * result + (hasInvalidValue() ? 1 : 0);
    result = 31 * result + (isEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TaskTimeZoneFieldModel_{" +
        "timeZone=" + timeZone +
        ", hasInvalidValue=" + hasInvalidValue() +
        ", enabled=" + isEnabled() +
        "}" + super.toString();
  }
}
