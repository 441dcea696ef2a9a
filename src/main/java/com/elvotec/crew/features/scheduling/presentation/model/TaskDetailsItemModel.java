/*
 * Epoxy row model for a task's details, with an update-status callback and a loading flag. Each
 * setter calls onMutation first. The task and the callback go into inherited fields, and the
 * builder flag isUpdatingStatus is written through setLoading. addTo registers the model and
 * applies debug validation, and the bind hooks then check that the state stayed the same.
 * Visibility events arrive at onVisibilityChanged and onVisibilityStateChanged and pass through
 * the dispatch methods to the parent's handlers.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import recurrence.Task;

import viewbinding.BindingHolder;

/**
 * Generated Epoxy model for the task details item.
 */
public class TaskDetailsItemModel extends TaskDetailsRowModel
    implements GeneratedModel, TaskDetailsItemModelBuilder {
  /**
   * The data object must be a BindingHolder, or the cast throws ClassCastException.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object data, final int position) {
    validatePreBind(holder, (BindingHolder) data, position);
  }

  /**
   * Only delegates; the value still lives in the parent. equals, hashCode and toString read it
   * through this getter.
   */
  @Override
  public boolean getLoading() {
    return super.getLoading();
  }

  /**
   * Registers with the controller first, then runs the add-time validation that the bind hooks
   * later rely on.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final Object data, final int position) {
    validatePostBind((BindingHolder) data, position);
  }

  public void validatePostBind(final BindingHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validatePreBind(final EpoxyViewHolder viewHolder, final BindingHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TaskDetailsItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TaskDetailsItemModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The builder name isUpdatingStatus maps onto the parent's loading state, which toString prints
   * as isUpdatingStatus.
   */
  @Override
  public TaskDetailsItemModel isUpdatingStatus(boolean isUpdatingStatus) {
    onMutation();
    super.setLoading(isUpdatingStatus);
    return this;
  }

  /**
   * The no-argument callback is stored directly in the inherited field. equals sees only whether
   * it is set.
   */
  @Override
  public TaskDetailsItemModel onUpdateStatus(Function0 onUpdateStatusClicked) {
    onMutation();
    this.onUpdateStatusClicked = onUpdateStatusClicked;
    return this;
  }

  public void dispatchVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, final BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void dispatchVisibilityStateChanged(final int visibilityState, final BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * A null task is allowed. It equals another null and hashes as 0.
   */
  @Override
  public TaskDetailsItemModel task(Task task) {
    onMutation();
    this.task = task;
    return this;
  }

  /**
   * Compares the task by value, where null matches null, and the loading flag by value. The status
   * callback is compared only by whether one is set.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TaskDetailsItemModel)) return false;
    if (!super.equals(o)) return false;
    TaskDetailsItemModel that = (TaskDetailsItemModel) o;
    if (task != null ? !task.equals(that.task) : that.task != null) return false;
    if (getLoading() != that.getLoading()) return false;
    if ((onUpdateStatusClicked == null) != (that.onUpdateStatusClicked == null)) return false;
    return true;
  }

  /**
   * Forwards to dispatchVisibilityChanged, which calls the parent's handler. Both entry points
   * therefore end in the same parent code.
   */
  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, final BindingHolder holder) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        (BindingHolder) holder);
  }

  /**
   * Example: with parent hash h, a null task, loading true and a callback set, the steps are
   * 28629151*h, then 31*that+1, then 31*that+1. Int overflow wraps.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 28629151 * _result + (task != null ? task.hashCode() : 0);
    _result = 31 * _result + (getLoading() ? 1 : 0);
    _result = 31 * _result + (onUpdateStatusClicked != null ? 1 : 0);
    return _result;
  }

  /**
   * Forwards to dispatchVisibilityStateChanged, which passes the state to the parent's handler.
   */
  @Override
  public void onVisibilityStateChanged(final int visibilityState, final BindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, (BindingHolder) holder);
  }

  @Override
  public String toString() {
    return "TaskDetailsItemModel_{task=" + task + ", isUpdatingStatus=" + getLoading() + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
