/*
 * Epoxy model for the time summary header, holding a TimeSummary and a click callback. Setters
 * call onMutation before writing so Epoxy can reject changes made after the model was added. The
 * pre- and post-bind hooks compare the current hash with the one recorded at addTo, and equals and
 * hashCode decide when Epoxy sees the header as changed.
 */
package timecard.ui;

import viewbinding.BindingHolder;

import kotlin.jvm.functions.Function0;

import app.timecard9.TimeSummary;

/**
 * Epoxy-generated model for the time summary header.
 */
public class SummaryHeaderModel extends TimeSummaryHeaderModel implements com.airbnb.epoxy.GeneratedModel,
    SummaryHeaderBuilder {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {

    bindChangedHeader(holder, (BindingHolder) object, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(Object object, int position) {

    bindHeader((BindingHolder) object, position);
  }

  public void bindHeader(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void bindChangedHeader(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param modelId ID to use for the item defined by this model. This must be
   *                unique among models in the list, or an exception will be thrown.
   */
  @Override
  public SummaryHeaderModel id(long modelId) {
    super.id(modelId);
    return this;
  }

  @Override
  public SummaryHeaderModel setTimeSummary(TimeSummary timeSummary) {
    // Must come before the write: onMutation is Epoxy's check that the model is still open to
    // change.
    onMutation();
    this.summary = timeSummary;
    return this;
  }

  @Override
  public SummaryHeaderModel setTitle(CharSequence title) {

    // The title goes to id(CharSequence), so it only sets the model's id; two headers with the
    // same title get the same id.
    super.id(title);
    return this;
  }

  @Override
  public SummaryHeaderModel setOnClick(Function0 onClick) {
    onMutation();
    this.onClicked = onClick;
    return this;
  }


  public void layoutHeader(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, BindingHolder object) {
    super.onVisibilityChanged(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, object);
  }


  public void setHeaderVisibility(int visibilityState, BindingHolder object) {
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
    if (!(o instanceof SummaryHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SummaryHeaderModel that = (SummaryHeaderModel) o;
    that.getClass();
    if (summary != null ? !summary.equals(that.summary) : that.summary != null) {
      return false;
    }
    // Callbacks count only by presence: replacing one non-null lambda with another leaves the
    // models equal, so Epoxy's diff will not rebind for that alone.
    if ((onClicked == null) != (that.onClicked == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (summary != null ? summary.hashCode() : 0);
    // Hashes the callback as 1 or 0 to match equals, so swapping one non-null callback for another
    // leaves the hash unchanged.
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TimeSummaryHeaderModel_{"
        + "timeSummary=" + summary
        + "}" + super.toString();
  }
}
