/*
 * Epoxy model for a time card row. It holds the TimeCard, a click callback and two display flags
 * kept by the superclass: status visibility, set through setEditable, and photo visibility. Every
 * state-changing setter calls onMutation first; addTo records the hash, and the pre- and post-bind
 * hooks fail if it has changed since. equals, hashCode and toString read the flags through the
 * superclass accessors rather than fields.
 */
package timecard.ui;

import viewbinding.BindingHolder;

import kotlin.jvm.functions.Function1;

import app.timecard9.TimeCard;

/**
 * Epoxy-generated model for a time card item.
 */
public class TimecardItemModel extends TimeCardItemModel implements com.airbnb.epoxy.GeneratedModel,
    TimecardItemBuilder {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {

    bindChanged(holder, (BindingHolder) object, position);
  }

  @Override
  public boolean isStatusVisible() {
    // Only delegates; equals, hashCode and toString all read the status flag through it.
    return super.isStatusVisible();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(Object object, int position) {

    bindTimecard((BindingHolder) object, position);
  }

  public void bindTimecard(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void bindChanged(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param modelId ID to use for the item defined by this model. This must be
   *                unique among models in the list, or an exception will be thrown.
   */
  @Override
  public TimecardItemModel id(long modelId) {
    super.id(modelId);
    return this;
  }

  @Override
  public TimecardItemModel setEditable(boolean show) {
    onMutation();
    // setEditable writes the superclass status-visible flag, which toString labels
    // isMultiStatusList; there is no separate editable field.
    super.setStatusVisible(show);
    return this;
  }

  @Override
  public TimecardItemModel setIds(Number... ids) {
    // Passes the numbers to Epoxy's id(Number...), which folds them in order into one long id.
    super.id(ids);
    return this;
  }

  @Override
  public TimecardItemModel setTimeCard(TimeCard timeCard) {
    onMutation();
    this.timeCard = timeCard;
    return this;
  }

  @Override
  public TimecardItemModel setClickListener(Function1 listener) {
    onMutation();
    this.onClicked = listener;
    return this;
  }

  @Override
  public TimecardItemModel setShowPhoto(boolean show) {
    onMutation();
    super.setPhotoVisible(show);
    return this;
  }


  public void layoutTimecard(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, BindingHolder object) {
    super.onVisibilityChanged(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, object);
  }


  public void setTimecardVisibility(int visibilityState, BindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }


  @Override
  public void unbind(BindingHolder object) {

    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (!(o instanceof TimecardItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimecardItemModel that = (TimecardItemModel) o;
    that.getClass();
    if (timeCard != null ? !timeCard.equals(that.timeCard) : that.timeCard != null) {
      return false;
    }
    // Both flags take part, so toggling editable or photo display after addTo changes equality and
    // hash.
    if (isStatusVisible() != that.isStatusVisible()) {
      return false;
    }
    if (isPhotoVisible() != that.isPhotoVisible()) {
      return false;
    }
    // The click callback counts only by presence, so a different non-null listener alone does not
    // make the row differ.
    if ((onClicked == null) != (that.onClicked == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the scaled superclass hash plus the card's hash, then folds in each flag and the
    // listener's presence as 1 or 0 with factor 31. For example, with both flags true and a
    // listener set, the result is 29791 times (scaled super hash plus card hash) plus 993,
    // wrapping on int overflow.
    int result = super.hashCode() * 28629151;
    result = result + (timeCard != null ? timeCard.hashCode() : 0);
    result = 31 * result + (isStatusVisible() ? 1 : 0);
    result = 31 * result + (isPhotoVisible() ? 1 : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TimeCardItemModel_{"
        + "timeCard=" + timeCard
        + ", isMultiStatusList=" + isStatusVisible()
        + ", showPhoto=" + isPhotoVisible()
        + "}" + super.toString();
  }
}
