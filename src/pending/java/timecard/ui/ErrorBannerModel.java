package timecard.ui;

import android.view.ViewParent;

import viewbinding.LayoutModel;

/**
 * Epoxy-generated model for the time card error banner item.
 */
public class ErrorBannerModel extends TimeTrackingBaseModel implements com.airbnb.epoxy.G_2,
    SummaryModelBuilder {

  /**
   * Forwards to bindChangedError with the holder cast; a holder of another type throws
   * ClassCastException.
   */
  @Override
  public void A4(com.airbnb.epoxy.C_2 holder, Object object, int position) {

    bindChangedError(holder, (LayoutModel.ExploreHolder) object, position);
  }

  @Override
  protected LayoutModel.ExploreHolder r5(ViewParent parent) {
    return new LayoutModel.ExploreHolder();
  }

  @Override
  public void J4(com.airbnb.epoxy.p_2 modelCollector) {
    super.J4(modelCollector);
    K4(modelCollector);
  }

  /**
   * This path reports a change made during binding, while A4's path reports one made before
   * binding.
   */
  @Override
  public void K0(Object object, int position) {

    bindError((LayoutModel.ExploreHolder) object, position);
  }

  public void bindError(LayoutModel.ExploreHolder object, int position) {
    n5("The model was changed during the bind call.", position);
  }

  public void bindChangedError(com.airbnb.epoxy.C_2 holder, LayoutModel.ExploreHolder object, int position) {
    n5("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param modelId ID to use for the item defined by this model. This must be
   *                unique among models in the list, or an exception will be thrown.
   */
  @Override
  public ErrorBannerModel W4(long modelId) {
    super.W4(modelId);
    return this;
  }

  /**
   * The subtitle is held by the superclass.
   */
  @Override
  public ErrorBannerModel setSubtitle(CharSequence subtitle) {

    super.X4(subtitle);
    return this;
  }

  @Override
  public void h5(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, Object object) {

    layoutWithBounds(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop,
      (LayoutModel.ExploreHolder) object);
  }

  public void layoutWithBounds(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, LayoutModel.ExploreHolder object) {
    super.v5(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, object);
  }

  @Override
  public void i5(int visibilityState, Object object) {

    setVisibility(visibilityState, (LayoutModel.ExploreHolder) object);
  }

  public void setVisibility(int visibilityState, LayoutModel.ExploreHolder object) {
    super.w5(visibilityState, object);
  }

  /**
   * Unlike the other models here, this forwards to setListener rather than unbind.
   */
  @Override
  public void m5(Object object) {
    setListener((LayoutModel.ExploreHolder) object);
  }

  public void setListener(LayoutModel.ExploreHolder object) {

    super.x5(object);
  }

  /**
   * Adds no fields of its own, so equality is decided entirely by the superclass.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (!(o instanceof ErrorBannerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ErrorBannerModel that = (ErrorBannerModel) o;
    that.getClass();

    return true;
  }

  /**
   * Kept consistent with equals: only the superclass hash feeds in, scaled by a fixed multiplier.
   */
  @Override
  public int hashCode() {
    return super.hashCode() * 923521;
  }

  @Override
  public String toString() {
    return "TimeCardErrorBannerItemModel_{}" + super.toString();
  }
}
