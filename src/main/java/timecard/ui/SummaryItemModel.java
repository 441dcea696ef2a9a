/*
 * Epoxy model for one time summary row, whose only state of its own is its TimeSummaryItemContent.
 * setContent marks a mutation before storing, addTo records the hash, and the pre- and post-bind
 * hooks fail if the hash has moved since then. The content's own equals and hashCode therefore
 * decide both diffing and mutation detection.
 */
package timecard.ui;

import viewbinding.BindingHolder;

/**
 * Epoxy-generated model for a time summary item.
 */
public class SummaryItemModel extends TimeSummaryItemModel implements com.airbnb.epoxy.GeneratedModel,
    SummaryItemBuilder {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {

    bindChangedSummary(holder, (BindingHolder) object, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Runs after super.addTo so the recorded hash reflects the model as added.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(Object object, int position) {

    bindSummary((BindingHolder) object, position);
  }

  public void bindSummary(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void bindChangedSummary(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param modelId ID to use for the item defined by this model. This must be
   *                unique among models in the list, or an exception will be thrown.
   */
  @Override
  public SummaryItemModel id(long modelId) {
    super.id(modelId);
    return this;
  }

  @Override
  public SummaryItemModel setContent(TimeSummaryItemContent content) {
    onMutation();
    this.content = content;
    return this;
  }

  @Override
  public SummaryItemModel setTitle(CharSequence title) {

    // Only sets the model id from the text, so titles must be unique across the list like any
    // other id.
    super.id(title);
    return this;
  }


  public void layoutSummary(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, BindingHolder object) {
    super.onVisibilityChanged(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, object);
  }


  public void setSummaryVisibility(int visibilityState, BindingHolder object) {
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
    if (!(o instanceof SummaryItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SummaryItemModel that = (SummaryItemModel) o;
    that.getClass();
    // Null-aware comparison: two null contents are equal, and a null against a non-null never is.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    // Adds the content hash, or 0 when null, to the scaled superclass hash; if the content's own
    // hash changes after addTo, the bind checks fail.
    result = result + (content != null ? content.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TimeSummaryItemModel_{"
        + "content=" + content
        + "}" + super.toString();
  }
}
