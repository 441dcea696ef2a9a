/*
 * Epoxy model for the task start-date row, built on the fixed label from
 * BaseTaskStartDateFieldModel. A controller sets the date, time zone, enabled flag and a
 * two-argument change callback, gives the model an id and adds it. Every setter calls onMutation
 * first, and the hash taken at add time is checked around binding, so the model must stay
 * unchanged once added. Date and time zone take part in equals and hashCode by value, so an equal
 * Date or TimeZone keeps the row from being rebound. Callbacks count only as present or absent.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.Date;
import java.util.TimeZone;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class TaskStartDateFieldModel extends BaseTaskStartDateFieldModel
        implements GeneratedModel<BindingHolder>, TaskStartDateFieldModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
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
  public TaskStartDateFieldModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TaskStartDateFieldModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TaskStartDateFieldModel setOnDateChanged(Function2 onDateChanged) {
    onMutation();
    // The date callback reuses the inherited onClicked field, so equals and hashCode see only
    // whether it is set.
    this.onClicked = onDateChanged;
    return this;
  }

  @Override
  public TaskStartDateFieldModel enabled(boolean enabled) {
    onMutation();
    // The enabled flag and the date go through the parent's setters, while the time zone is
    // written straight to the field.
    super.setEnabled(enabled);
    return this;
  }

  @Override
  public TaskStartDateFieldModel timeZone(TimeZone timeZone) {
    onMutation();
    this.timeZone = timeZone;
    return this;
  }

  /**
   * Set Date
   */
  @Override
  public TaskStartDateFieldModel date(Date date) {
    onMutation();
    super.setDate(date);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TaskStartDateFieldModel)) return false;
    if (!super.equals(o)) return false;
    TaskStartDateFieldModel that = (TaskStartDateFieldModel) o;
    if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) return false;
    // Compares Date values, not instances: two separate new Date(0) objects match, and null
    // matches only null.
    if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) return false;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
    if (hasInfoIcon() != that.hasInfoIcon()) return false;
    if (getEnabled() != that.getEnabled()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Each term is multiplied by 31 before the next one is added, so the order of these lines
    // fixes the result, and a null time zone or date contributes 0.
    result = result + (timeZone != null ? timeZone.hashCode() : 0);
    result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    result = 31 * result + (getClearAction() != null ? 1 : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    result = 31 * result + (getEnabled() ? 1 : 0);
    // Example with a base hash of 0, no zone or date, a callback, no clear action, no info icon
    // and enabled: 0, 1, 31, 961, 29792.
    return result;
  }

  @Override
  public String toString() {
    return "TaskStartDateFieldModel_{" +
        "timeZone=" + timeZone +
        ", date=" + getDate() +
        ", hasInvalidValue=" + hasInfoIcon() +
        ", enabled=" + getEnabled() +
        "}" + super.toString();
  }
}
