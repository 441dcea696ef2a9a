/*
 * Epoxy model for an allocations row on AllocationsItemModel, exposing ListBuilder setters for the
 * allocation list, enabled flag, title and change callback. State setters call onMutation() before
 * writing. addTo registers the model and arms debug validation, which lets handlePreBind and
 * handlePostBind detect state changes by comparing hashes. equals and hashCode cover the list by
 * value, the callback by presence only, and three inherited flags read through getters: invalid
 * value, automation and editable.
 */
package timecard.ui;

import java.util.List;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class TimeTrackingAllocationsItemModel extends AllocationsItemModel implements com.airbnb.epoxy.GeneratedModel, ListBuilder {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
    // obj must be a BindingHolder or the cast throws.
    throwChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
  }

  @Override
  public TimeTrackingAllocationsItemModel setItems(List allocations) {
    // onMutation() runs before the field is written. Every state-changing setter in these models keeps
    // this order.
    onMutation();
    this.allocations = allocations;
    return this;
  }

  @Override
  public void handlePostBind(Object obj, int i) {
    throwChangedDuringBind((BindingHolder) obj, i);
  }

  public void throwChangedDuringBind(BindingHolder bindingHolder, int i) {
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, BindingHolder bindingHolder, int i) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public TimeTrackingAllocationsItemModel setEnabled(boolean z) {
    onMutation();
    // Enabled is stored inverted: setEnabled(true) calls markSelected(false), and
    // setEnabled(false) calls markSelected(true).
    super.markSelected(!z);
    return this;
  }

  @Override
  public TimeTrackingAllocationsItemModel id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public TimeTrackingAllocationsItemModel setTitle(CharSequence charSequence) {
    // The title goes straight to X4 without an onMutation() call first.
    super.id(charSequence);
    return this;
  }


  @Override
  public TimeTrackingAllocationsItemModel setOnChange(Function2 function2) {
    onMutation();
    this.callback = function2;
    return this;
  }

  public void bindWithBounds(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
    super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
  }

  public void bindAtPosition(int i, BindingHolder bindingHolder) {
    // Visibility events are forwarded unchanged to the inherited handlers.
    super.onVisibilityStateChanged(i, bindingHolder);
  }

  @Override
  public void unbind(BindingHolder bindingHolder) {
    super.unbind((BindingHolder) bindingHolder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The model is added first, and only then recorded for debug validation, so the pre-bind and
    // post-bind checks have a baseline hash.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof TimeTrackingAllocationsItemModel)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    TimeTrackingAllocationsItemModel timeTrackingAllocationsItemModel = (TimeTrackingAllocationsItemModel) obj;
    List list = this.allocations;
    // List.equals compares element by element, so a new list instance with equal contents keeps
    // the model equal; two null lists also match.
    if (list == null ? timeTrackingAllocationsItemModel.allocations != null : !list.equals(timeTrackingAllocationsItemModel.allocations)) {
      return false;
    }
    // The callback counts only by presence, so replacing one non-null Function2 with another does
    // not make the model unequal; the three flags are compared directly.
    if ((this.callback == null) != (timeTrackingAllocationsItemModel.callback == null) || getHasInvalidValue() != timeTrackingAllocationsItemModel.getHasInvalidValue() || getHasAutomation() != timeTrackingAllocationsItemModel.getHasAutomation() || isEditable() != timeTrackingAllocationsItemModel.isEditable()) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    int i;
    // Example: with super hash 0, a null list and only isEditable true, the result is 1; with only
    // the callback set it is 31^3 = 29791.
    int hashCode = super.hashCode() * 28629151;
    List list = this.allocations;
    // i2 starts at 1 and is cleared only when the row is not editable, so the editable term adds 1
    // or 0.
    int i2 = 1;
    if (list != null) {
      i = list.hashCode();
    } else {
      i = 0;
    }
    int i3 = (((((((hashCode + i) * 31) + (this.callback != null ? 1 : 0)) * 31) + (getHasInvalidValue() ? 1 : 0)) * 31) + (getHasAutomation() ? 1 : 0)) * 31;
    if (!isEditable()) {
      i2 = 0;
    }
    return i3 + i2;
  }



  @Override
  public String toString() {
    // The callback is left out of the text.
    return "TimeTrackingAllocationsItemModel_{allocations=" + this.allocations + ", hasInvalidValue=" + getHasInvalidValue() + ", hasAutomation=" + getHasAutomation() + ", isEditable=" + isEditable() + "}" + super.toString();
  }
}
