package timecard.ui;

import viewbinding.BindingHolder;

/**
 * Epoxy-generated model for a time summary item.
 */
public class SummaryItemModel extends TimeSummaryItemModel implements com.airbnb.epoxy.G_2,
    SummaryItemBuilder {

  /**
   * Forwards with the holder cast to BindingHolder; any other type throws ClassCastException.
   */
  @Override
  public void A4(com.airbnb.epoxy.C_2 holder, Object object, int position) {

    bindChangedSummary(holder, (BindingHolder) object, position);
  }

  @Override
  public void J4(com.airbnb.epoxy.p_2 modelCollector) {
    super.J4(modelCollector);
    K4(modelCollector);
  }

  @Override
  public void K0(Object object, int position) {

    bindSummary((BindingHolder) object, position);
  }

  public void bindSummary(BindingHolder object, int position) {
    n5("The model was changed during the bind call.", position);
  }

  public void bindChangedSummary(com.airbnb.epoxy.C_2 holder, BindingHolder object, int position) {
    n5("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param modelId ID to use for the item defined by this model. This must be
   *                unique among models in the list, or an exception will be thrown.
   */
  @Override
  public SummaryItemModel W4(long modelId) {
    super.W4(modelId);
    return this;
  }

  /**
   * Content is the only field this class adds to equals and hashCode.
   */
  @Override
  public SummaryItemModel setContent(TimeSummaryItemContent content) {
    e5();
    this.content = content;
    return this;
  }

  /**
   * The title is held by the superclass.
   */
  @Override
  public SummaryItemModel setTitle(CharSequence title) {

    super.X4(title);
    return this;
  }

  @Override
  public void h5(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, Object object) {

    layoutSummary(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, (BindingHolder) object);
  }

  public void layoutSummary(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, BindingHolder object) {
    super.v5(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, object);
  }

  @Override
  public void i5(int visibilityState, Object object) {

    setSummaryVisibility(visibilityState, (BindingHolder) object);
  }

  public void setSummaryVisibility(int visibilityState, BindingHolder object) {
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
    if (!(o instanceof SummaryItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SummaryItemModel that = (SummaryItemModel) o;
    that.getClass();
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }

    return true;
  }

  /**
   * With content null the result is just S, the scaled superclass hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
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
