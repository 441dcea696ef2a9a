/*
 * Epoxy model for the assignees count row, built on the fixed label and icon from
 * BaseTaskAssigneesFieldModel. Callers set an id, a count and a two-argument callback, then add
 * the model to a controller. Each setter calls onMutation first, and the hash captured at add time
 * is checked before and after binding, so the model must stay fixed after it is added. equals and
 * hashCode decide whether Epoxy rebinds. They compare the count and flags by value but compare
 * callbacks only by whether they are set, so swapping one lambda for another does not by itself
 * trigger a rebind.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class TaskAssigneesFieldModel extends BaseTaskAssigneesFieldModel
        implements GeneratedModel<BindingHolder>, TaskAssigneesFieldModelBuilder {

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
  public TaskAssigneesFieldModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TaskAssigneesFieldModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TaskAssigneesFieldModel setOnCountChanged(Function2 onCountChanged) {
    onMutation();
    // The count callback is kept in the inherited onClicked field, which equals and hashCode check
    // only for null.
    this.onClicked = onCountChanged;
    return this;
  }

  @Override
  public TaskAssigneesFieldModel count(int count) {
    onMutation();
    // The count goes through the parent's setter, and equals, hashCode and toString read it back
    // through getCount.
    super.setCount(count);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TaskAssigneesFieldModel)) return false;
    if (!super.equals(o)) return false;
    TaskAssigneesFieldModel that = (TaskAssigneesFieldModel) o;
    // Callbacks are compared by presence only, because two lambdas with the same behaviour are
    // distinct objects and would otherwise force a rebind on every build.
    if ((onClicked == null) != (that.onClicked == null)) return false;
    if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
    if (hasInfoIcon() != that.hasInfoIcon()) return false;
    if (getEnabled() != that.getEnabled()) return false;
    if (getCount() != that.getCount()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Example with a base hash of 0, a callback set, no clear action, no info icon, enabled and a
    // count of 3: 1, then 31, 961, 29792, and finally 31*29792+3 = 923555.
    result = result + (onClicked != null ? 1 : 0);
    result = 31 * result + (getClearAction() != null ? 1 : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    result = 31 * result + (getEnabled() ? 1 : 0);
    result = 31 * result + getCount();
    return result;
  }

  @Override
  public String toString() {
    return "TaskAssigneesFieldModel_{" +
        "hasInvalidValue=" + hasInfoIcon() +
        ", enabled=" + getEnabled() +
        ", count=" + getCount() +
        "}" + super.toString();
  }
}
