/*
 * Epoxy row model for picking a work site or project during a reassignment, built on
 * WorkSiteRowModel. Each builder setter calls onMutation before it writes its value into the
 * inherited state, then returns this so calls can chain. addTo registers the model with the
 * controller and then applies Epoxy's debug validation. The pre-bind and post-bind hooks then
 * check that the state has not changed since registration. equals and hashCode decide whether
 * Epoxy's diff sees a rebuilt model as changed, and they count the callbacks only by whether they
 * are set.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.model.WorkSiteProject;

import viewbinding.BindingHolder;

/**
 * Generated Epoxy model for the work site / project field of a reassignment.
 */
public class ReassignWorkSiteProjectFieldModel extends WorkSiteRowModel
    implements GeneratedModel, ReassignWorkSiteProjectFieldModelBuilder {
  /**
   * Runs before the view is bound and fails if any setter ran after the model was added to the
   * controller. The data object must be a BindingHolder, or the cast throws ClassCastException.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object data, final int position) {
    validatePreBind(holder, (BindingHolder) data, position);
  }

  /**
   * Calls super.addTo first, so the model is attached to the controller before the add-time
   * validation runs.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs after binding, so it catches a setter that was called from inside the bind itself.
   */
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

  /**
   * Like every setter here, it calls onMutation before writing, so Epoxy's mutation check sees the
   * change before the state is altered.
   */
  @Override
  public ReassignWorkSiteProjectFieldModel enabled(boolean enabled) {
    onMutation();
    super.setEnabled(enabled);
    return this;
  }

  @Override
  public ReassignWorkSiteProjectFieldModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The key becomes the Epoxy id through id(CharSequence), so two rows with the same key get the
   * same id.
   */
  @Override
  public ReassignWorkSiteProjectFieldModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The remove callback is kept as the parent's clear action. Passing null leaves the row without
   * one, and equals then treats it as different from a row that has one.
   */
  @Override
  public ReassignWorkSiteProjectFieldModel onRemove(Function0 onRemove) {
    onMutation();
    super.setClearAction(onRemove);
    return this;
  }

  /**
   * Stores the callback directly in the inherited onClicked field. equals checks only whether a
   * callback is present, so swapping one lambda for another leaves the models equal.
   */
  @Override
  public ReassignWorkSiteProjectFieldModel onChange(Function2 onChange) {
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
   * The builder name workSiteProject maps onto the parent's setWorkSite. getWorkSite reads the
   * value back for equals, hashCode and toString.
   */
  @Override
  public ReassignWorkSiteProjectFieldModel workSiteProject(WorkSiteProject workSiteProject) {
    onMutation();
    super.setWorkSite(workSiteProject);
    return this;
  }

  /**
   * Compares the parent state first. It then compares the work site by value, where two nulls
   * match, then the two callbacks by presence only, and last the info-icon and enabled flags.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReassignWorkSiteProjectFieldModel)) return false;
    if (!super.equals(o)) return false;
    ReassignWorkSiteProjectFieldModel that = (ReassignWorkSiteProjectFieldModel) o;
    if (getWorkSite() != null ? !getWorkSite().equals(that.getWorkSite()) : that.getWorkSite() != null) return false;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
    if (hasInfoIcon() != that.hasInfoIcon()) return false;
    if (getEnabled() != that.getEnabled()) return false;
    return true;
  }

  /**
   * Mixes the same fields as equals, in the same order, so equal models hash alike, and each
   * callback adds 1 or 0. Example: with parent hash h, a null work site, onClicked set, no clear
   * action, no info icon and enabled true, the steps are 28629151*h, then 31*that+1, 31*that,
   * 31*that and 31*that+1. Int overflow wraps.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 28629151 * _result + (getWorkSite() != null ? getWorkSite().hashCode() : 0);
    _result = 31 * _result + (onClicked != null ? 1 : 0);
    _result = 31 * _result + (getClearAction() != null ? 1 : 0);
    _result = 31 * _result + (hasInfoIcon() ? 1 : 0);
    _result = 31 * _result + (getEnabled() ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ReassignWorkSiteProjectFieldModel_{workSiteProject=" + getWorkSite() + ", hasInvalidValue="
        + hasInfoIcon() + ", enabled=" + getEnabled() + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
