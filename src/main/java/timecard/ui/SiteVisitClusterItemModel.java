/*
 * Epoxy model that adds an Activity2.Visit, a TimeZone and a click callback taking that visit to
 * SiteVisitItemModel. The setters for these fields call onMutation before writing and return this
 * for chaining through SiteVisitClusterItemModelBuilder. addTo records the add-time state, and
 * handlePreBind and handlePostBind recheck it by hash, so a field missing from equals and hashCode
 * would escape both checks.
 */
package timecard.ui;

import java.util.TimeZone;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.timecard9.Activity2;
import viewbinding.BindingHolder;

public class SiteVisitClusterItemModel extends SiteVisitItemModel implements GeneratedModel<BindingHolder>, SiteVisitClusterItemModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, BindingHolder object, int position) {
    onChangedBeforeBind(epoxyHolder, object, position);
  }

  /** Checks that the model was not changed during the bind call. */
  public void onChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /** Checks that the model was not changed between being added to the controller and being bound. */
  public void onChangedBeforeBind(EpoxyViewHolder epoxyHolder, BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SiteVisitClusterItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SiteVisitClusterItemModel setValues(Number... values) {
    // Derives the Epoxy id from the given numbers through the parent's id(Number...); like
    // id(long), it does not call onMutation.
    super.id(values);
    return this;
  }

  @Override
  public SiteVisitClusterItemModel setCallback(
      Function1<? super Activity2.Visit, Unit> onClicked) {
    onMutation();
    // The callback is stored as given; null is allowed, and equals treats it as a distinct state.
    super.callback = onClicked;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation follows super.addTo and records the controller and hashCode used by
    // the two bind checks.
    addWithDebugValidation(controller);
  }

  public void setBounds(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    onChangedDuringBind(object, position);
  }

  public void setPosition(int position, BindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public SiteVisitClusterItemModel setSiteVisit(Activity2.Visit siteVisit) {
    onMutation();
    super.siteVisit = siteVisit;
    return this;
  }

  @Override
  public SiteVisitClusterItemModel setTimeZone(TimeZone timeZone) {
    onMutation();
    super.timeZone = timeZone;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof SiteVisitClusterItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SiteVisitClusterItemModel that = (SiteVisitClusterItemModel) o;
    if (siteVisit != null ? !siteVisit.equals(that.siteVisit) : that.siteVisit != null) {
      return false;
    }
    if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
      return false;
    }
    // Callbacks are compared only by whether they are set. Two models holding different non-null
    // lambdas are therefore equal, and swapping a listener alone does not count as a change.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    // With a parent hash of 0, no visit, no time zone and a callback set, the result goes 0, then
    // 0, then 1.
    result += (siteVisit != null ? siteVisit.hashCode() : 0);
    result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
    result = 31 * result + (callback != null ? 1 : 0);
    return result;
  }



  @Override
  public String toString() {
    // The callback is left out of the text.
    return "SiteVisitClusterItemModel_{"
        + "siteVisit=" + siteVisit
        + ", timeZone=" + timeZone
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
