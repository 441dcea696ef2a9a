/*
 * Epoxy model for a plain divider row that adds no state of its own to DividerItem. Its builder
 * offers only id, whose overloads return this class so calls chain. addTo registers the model and
 * records its state; handlePreBind and handlePostBind then check that nothing changed before or
 * during binding. equals and hashCode defer entirely to DividerItem, and the h5, i5 and m5
 * overrides cast the untyped holder to BindingHolder before forwarding to typed methods.
 */
package app.rulegroup.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import viewbinding.BindingHolder;

// @formatter:off
public class HorizontalDividerModel
    extends DividerItem
    implements GeneratedModel, HorizontalDividerBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // The cast throws ClassCastException if the bound object is not a BindingHolder.
    validateUnchangedBeforeBind(holder, (BindingHolder) object, position);
  }

  public void validateUnchangedOnBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validateUnchangedBeforeBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    // Catches edits made after addTo but before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HorizontalDividerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HorizontalDividerModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  public void bindWithSize(float width, float height, int oldWidth, int oldHeight,
      BindingHolder object) {
    super.v5(width, height, oldWidth, oldHeight, object);
  }

  public void bindWithPosition(int position, BindingHolder object) {
    super.w5(position, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recording the state after the superclass add gives the bind-time checks a baseline.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    validateUnchangedOnBind((BindingHolder) object, position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HorizontalDividerModel)) {
      return false;
    }
    // With no own fields, equality is exactly DividerItem's equality plus the type check above.
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public void h5(float width, float height, int oldWidth, int oldHeight, Object object) {
    bindWithSize(width, height, oldWidth, oldHeight, (BindingHolder) object);
  }

  @Override
  public int hashCode() {
    // 923521 is 31 to the fourth power.
    int result = super.hashCode() * 923521;
    // Example: a base hash of 2 gives 1847042; larger base hashes overflow and wrap in int
    // arithmetic.
    return result;
  }

  @Override
  public void i5(int position, Object object) {
    bindWithPosition(position, (BindingHolder) object);
  }

  @Override
  public void m5(Object object) {
    z5((BindingHolder) object);
  }

  @Override
  public String toString() {
    // No own fields, so the braces stay empty before the superclass text is appended.
    return  "HorizontalDividerModel_{"
        + ""
        + "}"
        + super.toString();
  }

  @Override
  public void z5(BindingHolder object) {
    super.z5(object);
  }
}
// @formatter:on
