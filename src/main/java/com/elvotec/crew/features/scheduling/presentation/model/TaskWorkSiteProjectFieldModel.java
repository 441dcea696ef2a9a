/*
 * Epoxy row model for choosing a task's work site or project, built on DetailItemModel. Each
 * setter calls onMutation and returns this. The chosen SearchSuggestion is stored as the parent's
 * detail, the remove callback as its clear action and the change callback in onClicked. addTo
 * registers the model and applies debug validation, and the pre-bind and post-bind hooks then
 * check that the state is unchanged. equals and hashCode compare the suggestion by value, the
 * callbacks by presence, and the invalid-value and enabled flags by value.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.forms.SearchSuggestion;

import viewbinding.BindingHolder;

/**
 * Generated Epoxy model for the task work site / project field.
 */
public class TaskWorkSiteProjectFieldModel extends DetailItemModel
    implements GeneratedModel, TaskWorkSiteProjectFieldModelBuilder {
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

  public void validatePostBind(final BindingHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validatePreBind(final EpoxyViewHolder viewHolder, final BindingHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TaskWorkSiteProjectFieldModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TaskWorkSiteProjectFieldModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The remove callback becomes the parent's clear action. equals then tells a row with one apart
   * from a row without one, but not one lambda from another.
   */
  @Override
  public TaskWorkSiteProjectFieldModel onRemove(Function0 onRemove) {
    onMutation();
    super.setClearAction(onRemove);
    return this;
  }

  /**
   * The two-argument callback is stored directly in the inherited onClicked field.
   */
  @Override
  public TaskWorkSiteProjectFieldModel onChange(Function2 onChange) {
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
   * The builder name workSite maps onto the parent's detail, which getDetail reads back for
   * equals, hashCode and toString. A null suggestion is allowed, equals another null and hashes as
   * 0.
   */
  @Override
  public TaskWorkSiteProjectFieldModel workSite(SearchSuggestion workSite) {
    onMutation();
    super.setDetail(workSite);
    return this;
  }

  /**
   * Compares the parent state, then the suggestion by value, then the callbacks by presence, then
   * the invalid-value and enabled flags.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TaskWorkSiteProjectFieldModel)) return false;
    if (!super.equals(o)) return false;
    TaskWorkSiteProjectFieldModel that = (TaskWorkSiteProjectFieldModel) o;
    if (getDetail() != null ? !getDetail().equals(that.getDetail()) : that.getDetail() != null) return false;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
    if (getHasInvalidValue() != that.getHasInvalidValue()) return false;
    if (getEnabled() != that.getEnabled()) return false;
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
   * Example: with parent hash h, a null suggestion, both callbacks set, valid and disabled, the
   * steps are 28629151*h, then 31*that+1, 31*that+1, 31*that and 31*that. Int overflow wraps.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 28629151 * _result + (getDetail() != null ? getDetail().hashCode() : 0);
    _result = 31 * _result + (onClicked != null ? 1 : 0);
    _result = 31 * _result + (getClearAction() != null ? 1 : 0);
    _result = 31 * _result + (getHasInvalidValue() ? 1 : 0);
    _result = 31 * _result + (getEnabled() ? 1 : 0);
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
   * Labels the detail as workSiteSelection, leaves the callbacks out and appends the parent's
   * text.
   */
  @Override
  public String toString() {
    return "TaskWorkSiteProjectFieldModel_{workSiteSelection=" + getDetail() + ", hasInvalidValue="
        + getHasInvalidValue() + ", enabled=" + getEnabled() + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
