/*
 * An Epoxy model that adds an onClicked listener to AppBar's state and checks, around each bind,
 * that the model was not changed after being added. handlePreBind and handlePostBind route to
 * reportChangedAfterAdd and reportChangedDuringBind, and both end in
 * validateStateHasNotChangedSinceAdded with a message naming the phase. The setters return this,
 * so calls can be chained with the concrete type.
 */
package app.timecard2;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function0;

public class RuleGroupsTimeCardSignoffPreviewButtonModel extends AppBar implements GeneratedModel, EpoxyModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object boundObject, int position) {
    this.reportChangedAfterAdd(viewHolder, (BindingHolder) boundObject, position);
  }

  public void reportChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportChangedAfterAdd(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Overridden only to narrow the return type, so chaining after id keeps access to this model's
   * methods.
   */
  @Override
  public RuleGroupsTimeCardSignoffPreviewButtonModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RuleGroupsTimeCardSignoffPreviewButtonModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RuleGroupsTimeCardSignoffPreviewButtonModel onBind(Function0 listener) {
    // onMutation() runs before onClicked is assigned, so keep this order.
    this.onMutation();
    this.onClicked = listener;
    return this;
  }

  /**
   * Forwards the visibility fractions and pixel sizes unchanged to AppBar's onVisibilityChanged.
   */
  public void bindWithSize(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void bindWithIndex(int visibilityState, BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(Object boundObject, int position) {
    this.reportChangedDuringBind((BindingHolder) boundObject, position);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof RuleGroupsTimeCardSignoffPreviewButtonModel)) {
      return false;
    } else if (!super.equals(other)) {
      return false;
    } else {
      RuleGroupsTimeCardSignoffPreviewButtonModel model = (RuleGroupsTimeCardSignoffPreviewButtonModel) other;
      // Only the presence of the listener is compared, not its identity.
      return (this.onClicked == null) == (model.onClicked == null);
    }
  }


  @Override
  public int hashCode() {
    return super.hashCode() * 28629151 + (this.onClicked != null ? 1 : 0);
  }



  @Override
  public String toString() {
    return "RuleGroupsTimeCardSignoffPreviewButtonModel_{}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
