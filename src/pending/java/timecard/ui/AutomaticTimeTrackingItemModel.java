/*
 * Epoxy list model for one row, used through chained builder setters that each return the same
 * model. Before and after each bind it asks the superclass to check that its state has not changed
 * since it was added to a controller, with a different message for each phase. Equality and
 * hashing combine the superclass result with only whether onClick is set.
 */
package timecard.ui;

import kotlin.jvm.functions.Function0;

import viewbinding.BindingHolder;

/**
 * Row whose only compared field of its own is whether onClick is set.
 */
public class AutomaticTimeTrackingItemModel extends AutomaticTrackingItemModel implements com.airbnb.epoxy.GeneratedModel, AutomaticTimeTrackingModelBuilder {
  public AutomaticTimeTrackingItemModel(int i) {
    // The int is passed to the superclass unchanged.
    super(i);
  }

  /**
   * The cast means obj must be a BindingHolder, or a ClassCastException is thrown before any check
   * runs.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
    throwChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
  }

  /**
   * The same check as before binding, run after it, with a message that blames the bind call.
   */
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

  /**
   * Returns the subclass type so a chained call can go on to setOnClick.
   */
  @Override
  public AutomaticTimeTrackingItemModel id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public AutomaticTimeTrackingItemModel setTitle(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public AutomaticTimeTrackingItemModel setOnClick(Function0 function0) {
    // onMutation runs before the field is replaced, so the superclass sees the change while the
    // old value is still in place.
    onMutation();
    this.onClick = function0;
    return this;
  }

  public void bindWithBounds(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
    // Forwards the visibility values unchanged to the superclass.
    super.handleVisibilityChanged(f, f2, i, i2, (BindingHolder) bindingHolder);
  }

  public void bindAtPosition(int i, BindingHolder bindingHolder) {
    super.handleVisibilityStateChanged(i, (BindingHolder) bindingHolder);
  }

  @Override
  public void unbind(BindingHolder bindingHolder) {
    super.unbind((BindingHolder) bindingHolder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The superclass adds the model first, and only then is the debug check made against the
    // controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof AutomaticTimeTrackingItemModel)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    AutomaticTimeTrackingItemModel automaticTimeTrackingItemModel = (AutomaticTimeTrackingItemModel) obj;
    // Only the presence of onClick is compared, not which function it holds.
    if ((this.onClick == null) != (automaticTimeTrackingItemModel.onClick == null)) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    // With a super hash of 2 and onClick set: 2*28629151 + 1 = 57258303. Larger values wrap in int
    // arithmetic.
    return (super.hashCode() * 28629151) + (this.onClick != null ? 1 : 0);
  }



  @Override
  public String toString() {
    // No own fields are printed, since onClick is omitted.
    return "AutomaticTimeTrackingItemModel_{}" + super.toString();
  }
}
