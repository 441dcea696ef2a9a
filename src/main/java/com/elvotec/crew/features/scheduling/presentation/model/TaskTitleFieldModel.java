/*
 * Epoxy model for the task title input row that adds chainable setters for the title text, a
 * one-argument change callback and a boolean flag to TaskTitleFieldItemModel. Each setter calls
 * onMutation before writing, and after addTo the hash captured at that moment is rechecked around
 * each bind, so the model must stay unchanged once added. setEnabled stores its flag through the
 * parent's setChecked, so equals, hashCode and toString read that flag back through getChecked.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

public class TaskTitleFieldModel extends TaskTitleFieldItemModel
        implements GeneratedModel<BindingHolder>, TaskTitleFieldModelBuilder {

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
  public TaskTitleFieldModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TaskTitleFieldModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TaskTitleFieldModel setOnChange(Function1 onChanged) {
    onMutation();
    // The one-argument change callback is kept in onChanged, which equals compares only by
    // presence.
    this.onChanged = onChanged;
    return this;
  }

  @Override
  public TaskTitleFieldModel setEnabled(boolean enabled) {
    onMutation();
    // The flag is routed through setChecked, so getChecked is the accessor that reflects this
    // setter.
    super.setChecked(enabled);
    return this;
  }

  /**
   * Set Title
   */
  @Override
  public TaskTitleFieldModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TaskTitleFieldModel)) return false;
    if (!super.equals(o)) return false;
    TaskTitleFieldModel that = (TaskTitleFieldModel) o;
    // Null-safe title comparison: two null titles match, while null against any text does not.
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (getChecked() != that.getChecked()) return false;
    if ((onChanged == null) != (that.onChanged == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Example with a base hash of 0, a null title, the flag true and a callback set: 0, then 1,
    // then 31*1+1 = 32.
    result = result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getChecked() ? 1 : 0);
    result = 31 * result + (onChanged != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TaskTitleFieldModel_{" +
        "title=" + title +
        ", hasInvalidValue=" + getChecked() +
        "}" + super.toString();
  }
}
