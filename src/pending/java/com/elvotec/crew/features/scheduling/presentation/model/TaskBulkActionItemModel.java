/*
 * Epoxy row model for one action in a task bulk-action list, built on BulkActionItemModel.
 * setStatus and setOnClick each call e5 first, then write the TaskAction into content or the
 * one-argument callback into onClicked, and return this. J4 passes the controller to the parent's
 * J4 and then to K4, and m5 unbinds a holder given as Object. equals and hashCode use the action
 * by value and the callback by presence. The visibility handlers take an Object holder, cast it
 * and reach the parent through the dispatch methods.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

/**
 * Generated Epoxy model for a task bulk action item.
 */
public class TaskBulkActionItemModel extends BulkActionItemModel
    implements GeneratedModel, TaskOptionModelBuilder {
  /**
   * The data object must be a BindingHolder, or the cast throws ClassCastException.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object data, final int position) {
    validatePreBind(holder, (BindingHolder) data, position);
  }

  /**
   * The action lands in content, which equals, hashCode and toString read. Null is allowed and
   * hashes as 0.
   */
  @Override
  public TaskBulkActionItemModel setStatus(TaskAction status) {
    e5();
    content = status;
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
  public TaskBulkActionItemModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * All the numbers are passed together to the parent's varargs id overload, so the whole set
   * forms the id.
   */
  @Override
  public TaskBulkActionItemModel setLayoutIds(Number... layoutIds) {
    super.id(layoutIds);
    return this;
  }

  /**
   * The callback goes straight into onClicked and counts in equals only as set or unset.
   */
  @Override
  public TaskBulkActionItemModel setOnClick(Function1 onClicked) {
    e5();
    this.onClicked = onClicked;
    return this;
  }

  /**
   * Calls the parent's J4 first and then K4, with the same controller.
   */
  @Override
  public void J4(EpoxyController controller) {
    super.J4(controller);
    K4(controller);
  }

  public void dispatchVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, final BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void handlePostBind(final Object data, final int position) {
    validatePostBind((BindingHolder) data, position);
  }

  public void dispatchVisibilityStateChanged(final int visibilityState, final BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Compares the parent state, then content by value, where null matches null, then the callback
   * by presence.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TaskBulkActionItemModel)) return false;
    if (!super.equals(o)) return false;
    TaskBulkActionItemModel that = (TaskBulkActionItemModel) o;
    if (content != null ? !content.equals(that.content) : that.content != null) return false;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    return true;
  }

  /**
   * The holder arrives as Object and must be a BindingHolder, or the cast throws
   * ClassCastException.
   */
  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, final Object holder) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        (BindingHolder) holder);
  }

  /**
   * Example: with parent hash h, null content and a callback set, the steps are 28629151*h, then
   * 31*that+1. Int overflow wraps.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 28629151 * _result + (content != null ? content.hashCode() : 0);
    _result = 31 * _result + (onClicked != null ? 1 : 0);
    return _result;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final Object holder) {
    dispatchVisibilityStateChanged(visibilityState, (BindingHolder) holder);
  }

  /**
   * Same cast rule: the Object holder is cast and passed to unbind, which calls the parent's
   * unbind.
   */
  @Override
  public void m5(Object holder) {
    unbind((BindingHolder) holder);
  }

  /**
   * Prints only the content, then appends the parent's text.
   */
  @Override
  public String toString() {
    return "TaskBulkActionItemModel_{content=" + content + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
