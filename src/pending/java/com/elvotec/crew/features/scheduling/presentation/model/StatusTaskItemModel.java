/*
 * Epoxy model for one task row in a list that extends TaskItemModel with chainable setters for the
 * task, its expanded and selected state, a click callback and a long-click callback. Each setter
 * calls onMutation first, and the hash recorded in addTo is compared before and after every bind,
 * so the row must not change once it is added. Expanded and selected state go through
 * updateExpanded and updateSelected and are read back through isExpanded and isSelected, which
 * only forward to the parent. equals and hashCode compare the task by value and the callbacks only
 * by presence.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import recurrence.Task;
import viewbinding.BindingHolder;

public class StatusTaskItemModel extends TaskItemModel
        implements GeneratedModel<BindingHolder>, StatusTaskItemModelBuilder {

  @Override
  public boolean isExpanded() {
    return super.isExpanded();
  }

  @Override
  public boolean isSelected() {
    return super.isSelected();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the hash used by handlePreBind and handlePostBind is taken once
    // the model is registered.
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
  public StatusTaskItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StatusTaskItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Set Expanded
   */
  @Override
  public StatusTaskItemModel setExpanded(boolean expanded) {
    onMutation();
    // The state is written through the parent's updateExpanded rather than a field, and isExpanded
    // reads it back for equals and hashCode.
    super.updateExpanded(expanded);
    return this;
  }

  /**
   * Set Selected
   */
  @Override
  public StatusTaskItemModel setSelected(boolean selected) {
    onMutation();
    super.updateSelected(selected);
    return this;
  }

  @Override
  public StatusTaskItemModel setOnClick(Function1 onClicked) {
    onMutation();
    this.onClicked = onClicked;
    return this;
  }

  @Override
  public StatusTaskItemModel setOnLongClick(Function1 onUpdateSelection) {
    onMutation();
    // The long-click callback lives in onUpdateSelection, which equals and hashCode check only for
    // null.
    this.onUpdateSelection = onUpdateSelection;
    return this;
  }

  /**
   * Set Task
   */
  @Override
  public StatusTaskItemModel setTask(Task task) {
    onMutation();
    this.task = task;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StatusTaskItemModel)) return false;
    if (!super.equals(o)) return false;
    StatusTaskItemModel that = (StatusTaskItemModel) o;
    // The Task is compared with its own equals, so a different but equal Task object does not
    // force a rebind.
    if (task != null ? !task.equals(that.task) : that.task != null) return false;
    if (isSelected() != that.isSelected()) return false;
    if (isExpanded() != that.isExpanded()) return false;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    if ((onUpdateSelection == null) != (that.onUpdateSelection == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Example with a base hash of 0, a null task, selected, not expanded and both callbacks set:
    // 0, 1, 31, 962, then 31*962+1 = 29823.
    result = result + (task != null ? task.hashCode() : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (isExpanded() ? 1 : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    result = 31 * result + (onUpdateSelection != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StatusTakItemModel_{" +
        "task=" + task +
        ", isSelected=" + isSelected() +
        ", isExpanded=" + isExpanded() +
        "}" + super.toString();
  }
}
