package app.timecard2;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;

import kotlin.jvm.functions.Function0;

/**
 * Each setter returns this as the concrete type, so chained calls keep access to its own methods.
 */
public class RuleGroupsTimeCardSignoffPreviewButtonModel extends AppBar implements G_2, EpoxyModelBuilder {
  @Override
  public void A4(C_2 viewHolder, Object boundObject, int position) {
    this.reportChangedAfterAdd(viewHolder, (BindingHolder) boundObject, position);
  }

  public void reportChangedDuringBind(BindingHolder holder, int position) {
    n5("The model was changed during the bind call.", position);
  }

  public void reportChangedAfterAdd(C_2 viewHolder, BindingHolder holder, int position) {
    // Reports through n5 with the position. The two reporters differ only in their message.
    n5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RuleGroupsTimeCardSignoffPreviewButtonModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public RuleGroupsTimeCardSignoffPreviewButtonModel id(CharSequence id) {
    super.X4(id);
    return this;
  }

  @Override
  public RuleGroupsTimeCardSignoffPreviewButtonModel onBind(Function0 listener) {
    // e5() runs before onClicked is assigned, so keep this order.
    this.e5();
    this.onClicked = listener;
    return this;
  }

  public void bindWithSize(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.v5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void bindWithIndex(int visibilityState, BindingHolder holder) {
    super.w5(visibilityState, holder);
  }

  @Override
  public void J4(p_2 controller) {
    // The base J4 runs before K4, with the same controller.
    super.J4(controller);
    K4(controller);
  }

  @Override
  public void K0(Object boundObject, int position) {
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
  public void h5(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    this.bindWithSize(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (BindingHolder) holder);
  }

  @Override
  public int hashCode() {
    // Kept consistent with equals: only whether onClicked is set contributes, as 0 or 1. Two
    // models that differ only in listener identity hash alike.
    return super.hashCode() * 28629151 + (this.onClicked != null ? 1 : 0);
  }

  @Override
  public void i5(int visibilityState, Object holder) {
    this.bindWithIndex(visibilityState, (BindingHolder) holder);
  }

  @Override
  public void m5(Object holder) {
    this.z5((BindingHolder) holder);
  }

  @Override
  public String toString() {
    // The fixed prefix comes first, then the base class's string.
    return "RuleGroupsTimeCardSignoffPreviewButtonModel_{}" + super.toString();
  }

  @Override
  public void z5(BindingHolder holder) {
    super.z5(holder);
  }
}
