package app.epoxy.models;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

/**
 * Follows the same pattern as the detail model, plus an onClick listener that counts only by its
 * presence in equals and hashCode.
 */
public class AutomationInfoItemModel2 extends AutomationInfoItemModel implements G_2, ItemModelBuilder {

  public void bindNotChanged(BindingHolder object, int position) {
    n5("The model was changed during the bind call.", position);
  }

  public void bindChanged(C_2 diff, BindingHolder object, int position) {
    n5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AutomationInfoItemModel2 W4(long value) {
    super.W4(value);
    return this;
  }

  @Override
  public AutomationInfoItemModel2 text(CharSequence text) {
    super.X4(text);
    return this;
  }

  @Override
  public AutomationInfoItemModel2 onClick(Function0<Unit> onClicked) {
    // e5 runs before the listener is stored, the same as in textKey.
    e5();
    this.onClicked = onClicked;
    return this;
  }

  @Override
  public void J4(p_2 modelCollector) {
    super.J4(modelCollector);
    K4(modelCollector);
  }

  public void bindLayout(float boundWidth, float boundHeight, int red, int green,
      BindingHolder object) {
    super.v5(boundWidth, boundHeight, red, green, object);
  }

  @Override
  public void h5(float boundWidth, float boundHeight, int red, int green, Object object) {
    // Casts to BindingHolder; a different holder type throws ClassCastException.
    bindLayout(boundWidth, boundHeight, red, green, (BindingHolder) object);
  }

  @Override
  public void A4(C_2 diff, Object object, int position) {
    bindChanged(diff, (BindingHolder) object, position);
  }

  @Override
  public void K0(Object object, int position) {
    bindNotChanged((BindingHolder) object, position);
  }

  public void bindPosition(int margin, BindingHolder object) {
    super.w5(margin, object);
  }

  @Override
  public void i5(int margin, Object object) {
    bindPosition(margin, (BindingHolder) object);
  }

  @Override
  public AutomationInfoItemModel2 textKey(String text) {
    e5();
    super.setText(text);
    return this;
  }

  @Override
  public void m5(Object object) {
    z5((BindingHolder) object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AutomationInfoItemModel2)) return false;
    if (!super.equals(o)) return false;
    AutomationInfoItemModel2 that = (AutomationInfoItemModel2) o;
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    // Listeners compare by presence only, so two models with different non-null lambdas are equal.
    if ((onClicked == null) != (that.onClicked == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + (getText() != null ? getText().hashCode() : 0);
    // Example: a super hash of 2, null text and a listener set give 28629151*2 = 57258302, then
    // 31*57258302+1 = 1775007363.
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AutomationInfoItemModel_{"
        + "text=" + getText() + "}"
        + super.toString();
  }

  @Override
  public void z5(BindingHolder object) {
    super.z5(object);
  }
}
