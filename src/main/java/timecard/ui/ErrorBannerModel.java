/*
 * Epoxy model for an error banner row that adds no fields beyond its superclass. Epoxy calls
 * handlePreBind and handlePostBind around binding, and both check that the model has not been
 * mutated since addTo recorded its state. The visibility and bind methods only forward to the
 * superclass, and equality and hash come entirely from the superclass.
 */
package timecard.ui;

import android.view.ViewParent;

import viewbinding.LayoutModel;

/**
 * Epoxy-generated model for the time card error banner item.
 */
public class ErrorBannerModel extends TimeTrackingBaseModel implements com.airbnb.epoxy.GeneratedModel,
    SummaryModelBuilder {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {

    bindChangedError(holder, (LayoutModel.ExploreHolder) object, position);
  }

  @Override
  protected LayoutModel.ExploreHolder createNewHolder(ViewParent parent) {
    // Called by Epoxy for each new view holder; returns a fresh ExploreHolder.
    return new LayoutModel.ExploreHolder();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Must follow super.addTo: it records the model's hash at the moment of adding, which the
    // later bind-time checks compare against.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(Object object, int position) {

    bindError((LayoutModel.ExploreHolder) object, position);
  }

  public void bindError(LayoutModel.ExploreHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void bindChangedError(com.airbnb.epoxy.EpoxyViewHolder holder, LayoutModel.ExploreHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param modelId ID to use for the item defined by this model. This must be
   *                unique among models in the list, or an exception will be thrown.
   */
  @Override
  public ErrorBannerModel id(long modelId) {
    super.id(modelId);
    return this;
  }

  @Override
  public ErrorBannerModel setSubtitle(CharSequence subtitle) {

    // The subtitle goes to id(CharSequence), so it sets the model id from the text and stores
    // nothing else; equal subtitles give equal ids.
    super.id(subtitle);
    return this;
  }


  public void layoutWithBounds(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, LayoutModel.ExploreHolder object) {
    super.onVisibilityChanged(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, object);
  }


  public void setVisibility(int visibilityState, LayoutModel.ExploreHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }


  public void setListener(LayoutModel.ExploreHolder object) {

    super.bind(object);
  }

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

  @Override
  public int hashCode() {
    // Scales the superclass hash by a constant; with no own fields, this keeps equal models
    // hashing equally.
    return super.hashCode() * 923521;
  }

  @Override
  public String toString() {
    return "TimeCardErrorBannerItemModel_{}" + super.toString();
  }
}
