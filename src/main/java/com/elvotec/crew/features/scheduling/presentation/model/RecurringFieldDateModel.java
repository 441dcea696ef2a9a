/*
 * Epoxy row model that shows one date inside a recurrence form, built on DayOfMonthRowModel. The
 * date setter calls onMutation and then writes through setDate, and that date is the only field
 * this class adds to equals, hashCode and toString. addTo registers the model with the controller
 * and then applies debug validation. The pre-bind and post-bind hooks then check that nothing
 * changed after registration.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Date;

import viewbinding.BindingHolder;

/**
 * Generated Epoxy model for the date field of a recurrence.
 */
public class RecurringFieldDateModel extends DayOfMonthRowModel
    implements GeneratedModel, RecurringFieldDateModelBuilder {
  /**
   * The data object must be a BindingHolder, or the cast throws ClassCastException.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object data, final int position) {
    validatePreBind(holder, (BindingHolder) data, position);
  }

  /**
   * A null date is allowed. equals treats two null dates as equal, and hashCode counts null as 0.
   */
  @Override
  public RecurringFieldDateModel date(Date date) {
    onMutation();
    super.setDate(date);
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
  public RecurringFieldDateModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecurringFieldDateModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  public void dispatchVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, final BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Registers the model with the controller before the add-time validation runs, and later bind
   * checks compare against that point.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void dispatchVisibilityStateChanged(final int visibilityState, final BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void handlePostBind(final Object data, final int position) {
    validatePostBind((BindingHolder) data, position);
  }

  /**
   * Compares the parent state first, then the dates by value, where null matches only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecurringFieldDateModel)) return false;
    if (!super.equals(o)) return false;
    RecurringFieldDateModel that = (RecurringFieldDateModel) o;
    if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) return false;
    return true;
  }


  /**
   * Example: with parent hash h and a null date, the result is 28629151*h. A non-null date adds
   * its own hash to that product, and int overflow wraps.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 28629151 * _result + (getDate() != null ? getDate().hashCode() : 0);
    return _result;
  }



  /**
   * Prints the date and then appends the parent's text after the braces.
   */
  @Override
  public String toString() {
    return "RecurringFieldDateModel_{date=" + getDate() + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
