package app.epoxy.models;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;
import viewbinding.BindingHolder;

/**
 * Builder-style model. Setters return this, and equality adds text on top of the superclass's own
 * checks.
 */
public class AutomationInfoDetailItemModel extends AutomationInfoDetailModel implements G_2, DetailModelBuilder {

  public void bindNotChanged(BindingHolder object, int position) {
    // Both bind messages are reported to n5 together with the bound position.
    n5("The model was changed during the bind call.", position);
  }

  public void bindChanged(C_2 diff, BindingHolder object, int position) {
    n5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AutomationInfoDetailItemModel W4(long value) {
    super.W4(value);
    return this;
  }

  @Override
  public AutomationInfoDetailItemModel text(CharSequence text) {
    super.X4(text);
    return this;
  }

  public void bindLayout(float boundWidth, float boundHeight, int red, int green,
      BindingHolder object) {
    super.v5(boundWidth, boundHeight, red, green, object);
  }

  public void bindPosition(int margin, BindingHolder object) {
    super.w5(margin, object);
  }

  @Override
  public void J4(p_2 modelCollector) {
    super.J4(modelCollector);
    K4(modelCollector);
  }

  @Override
  public AutomationInfoDetailItemModel textKey(String text) {
    // e5 runs before the text field changes. text(CharSequence) goes through X4 instead and does
    // not call e5 here.
    e5();
    super.setText(text);
    return this;
  }

  @Override
  public void h5(float boundWidth, float boundHeight, int red, int green, Object object) {
    // Object parameters are cast to BindingHolder, and any other holder type throws
    // ClassCastException.
    bindLayout(boundWidth, boundHeight, red, green, (BindingHolder) object);
  }

  @Override
  public void i5(int margin, Object object) {
    bindPosition(margin, (BindingHolder) object);
  }

  @Override
  public void A4(C_2 diff, Object object, int position) {
    bindChanged(diff, (BindingHolder) object, position);
  }

  @Override
  public void K0(Object object, int position) {
    bindNotChanged((BindingHolder) object, position);
  }

  @Override
  public void m5(Object object) {
    z5((BindingHolder) object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AutomationInfoDetailItemModel)) return false;
    if (!super.equals(o)) return false;
    AutomationInfoDetailItemModel that = (AutomationInfoDetailItemModel) o;
    // Text is compared null-safely: two null texts are equal, while a single null is not.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: a super hash of 2 with null text gives 28629151*2 = 57258302. Int overflow wraps
    // silently.
    result = 28629151 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AutomationInfoDetailItemModel_{"
        + "text=" + getText()
        + "}"
        + super.toString();
  }

  @Override
  public void z5(BindingHolder object) {
    super.z5(object);
  }
}
