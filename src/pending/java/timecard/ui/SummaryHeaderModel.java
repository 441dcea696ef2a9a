package timecard.ui;

import viewbinding.BindingHolder;

import kotlin.jvm.functions.Function0;

import timecard.model.TimeSummary;

/**
 * Epoxy-generated model for the time summary header.
 */
public class SummaryHeaderModel extends TimeSummaryHeaderModel implements com.airbnb.epoxy.G_2,
    SummaryHeaderBuilder {

  /**
   * Forwards with the holder cast to BindingHolder; any other type throws ClassCastException.
   */
  @Override
  public void A4(com.airbnb.epoxy.C_2 holder, Object object, int position) {

    bindChangedHeader(holder, (BindingHolder) object, position);
  }

  @Override
  public void J4(com.airbnb.epoxy.p_2 modelCollector) {
    super.J4(modelCollector);
    K4(modelCollector);
  }

  @Override
  public void K0(Object object, int position) {

    bindHeader((BindingHolder) object, position);
  }

  public void bindHeader(BindingHolder object, int position) {
    n5("The model was changed during the bind call.", position);
  }

  public void bindChangedHeader(com.airbnb.epoxy.C_2 holder, BindingHolder object, int position) {
    n5("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param modelId ID to use for the item defined by this model. This must be
   *                unique among models in the list, or an exception will be thrown.
   */
  @Override
  public SummaryHeaderModel W4(long modelId) {
    super.W4(modelId);
    return this;
  }

  /**
   * The summary is compared by value in equals.
   */
  @Override
  public SummaryHeaderModel setTimeSummary(TimeSummary timeSummary) {
    e5();
    this.summary = timeSummary;
    return this;
  }

  /**
   * The title is held by the superclass, so it affects equality only if the superclass compares
   * it.
   */
  @Override
  public SummaryHeaderModel setTitle(CharSequence title) {

    super.X4(title);
    return this;
  }

  /**
   * Compared only by presence, so a different non-null callback alone does not make the model
   * unequal.
   */
  @Override
  public SummaryHeaderModel setOnClick(Function0 onClick) {
    e5();
    this.onClicked = onClick;
    return this;
  }

  @Override
  public void h5(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, Object object) {

    layoutHeader(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, (BindingHolder) object);
  }

  public void layoutHeader(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, BindingHolder object) {
    super.v5(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, object);
  }

  @Override
  public void i5(int visibilityState, Object object) {

    setHeaderVisibility(visibilityState, (BindingHolder) object);
  }

  public void setHeaderVisibility(int visibilityState, BindingHolder object) {
    super.w5(visibilityState, object);
  }

  /**
   * Forwards to unbind with the holder cast.
   */
  @Override
  public void m5(Object object) {
    unbind((BindingHolder) object);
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
    if ((onClicked == null) != (that.onClicked == null)) {
      return false;
    }

    return true;
  }

  /**
   * Example: with summary null and a click callback set, the result is 31*S + 1, where S is the
   * scaled superclass hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (summary != null ? summary.hashCode() : 0);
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
