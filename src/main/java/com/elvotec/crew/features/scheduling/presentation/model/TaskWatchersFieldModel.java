/*
 * Epoxy row model for the task watchers field, built on BaseTaskOptionModel. Its own setters take
 * a count, written through setCount, and a two-argument change callback, stored in the inherited
 * onClicked field; each setter calls onMutation first. equals and hashCode also cover inherited
 * state this class never sets: the clear action, the invalid-value flag and enabled. Visibility
 * events enter through the overridden handlers and reach the parent through the dispatch methods.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

/**
 * Generated Epoxy model for the task watchers field.
 */
public class TaskWatchersFieldModel extends BaseTaskOptionModel
    implements GeneratedModel, TaskWatchersFieldModelBuilder {
  /**
   * The data object must be a BindingHolder, or the cast throws ClassCastException.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object data, final int position) {
    validatePreBind(holder, (BindingHolder) data, position);
  }

  /**
   * Registers with the controller first, then runs the add-time validation that the bind hooks
   * compare against.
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

  /**
   * Accepts any int, including zero or negative values. The count enters hashCode unscaled in the
   * last step.
   */
  @Override
  public TaskWatchersFieldModel count(int count) {
    onMutation();
    super.setCount(count);
    return this;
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
  public TaskWatchersFieldModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TaskWatchersFieldModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The callback goes straight into onClicked and counts in equals only as set or unset.
   */
  @Override
  public TaskWatchersFieldModel onChange(Function2 onChange) {
    onMutation();
    this.onClicked = onChange;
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
   * Checks the callback and the clear action only for presence, so replacing one lambda with
   * another leaves the models equal and Epoxy's diff sees no change for that alone. The flags and
   * the count are compared by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TaskWatchersFieldModel)) return false;
    if (!super.equals(o)) return false;
    TaskWatchersFieldModel that = (TaskWatchersFieldModel) o;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
    if (getHasInvalidValue() != that.getHasInvalidValue()) return false;
    if (getEnabled() != that.getEnabled()) return false;
    if (getCount() != that.getCount()) return false;
    return true;
  }

  /**
   * Forwards to dispatchVisibilityChanged, which calls the parent's handler.
   */
  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, final BindingHolder holder) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        (BindingHolder) holder);
  }

  /**
   * Example: with parent hash h, a callback set, no clear action, valid, enabled and count 3, the
   * steps are 28629151*h+1, then 31*that, 31*that, 31*that+1 and 31*that+3. Counts 3 and 4
   * therefore give hashes that differ by exactly 1.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 28629151 * _result + (onClicked != null ? 1 : 0);
    _result = 31 * _result + (getClearAction() != null ? 1 : 0);
    _result = 31 * _result + (getHasInvalidValue() ? 1 : 0);
    _result = 31 * _result + (getEnabled() ? 1 : 0);
    _result = 31 * _result + getCount();
    return _result;
  }

  /**
   * Forwards to dispatchVisibilityStateChanged, which calls the parent's handler.
   */
  @Override
  public void onVisibilityStateChanged(final int visibilityState, final BindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, (BindingHolder) holder);
  }


  /**
   * Leaves out the callbacks and appends the parent's text after the braces.
   */
  @Override
  public String toString() {
    return "TaskWatchersFieldModel_{hasInvalidValue=" + getHasInvalidValue() + ", enabled=" + getEnabled()
        + ", count=" + getCount() + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
