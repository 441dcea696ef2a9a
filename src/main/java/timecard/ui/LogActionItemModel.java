/*
 * Epoxy model for an action-log row on ActionLogItemModel: setAction stores the action text after
 * onMutation(), and setTitle passes its text to the inherited id(CharSequence). addTo registers
 * the model and arms debug validation, after which handlePreBind and handlePostBind fail with
 * distinct messages if the hash-based state has changed. Because of that check, equals and
 * hashCode here must track the same field, action.
 */
package timecard.ui;

import viewbinding.BindingHolder;

public class LogActionItemModel extends ActionLogItemModel implements com.airbnb.epoxy.GeneratedModel, LogActionModelBuilder {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
    // obj must be a BindingHolder or the cast throws.
    throwChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
  }

  @Override
  public LogActionItemModel setAction(String str) {
    onMutation();
    this.action = str;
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
  public LogActionItemModel id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public LogActionItemModel setTitle(CharSequence charSequence) {
    // The title goes straight to X4 without an onMutation() call first.
    super.id(charSequence);
    return this;
  }

  public void bindWithBounds(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
    super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
  }

  public void bindAtPosition(int i, BindingHolder bindingHolder) {
    super.onVisibilityStateChanged(i, bindingHolder);
  }

  @Override
  public void unbind(BindingHolder bindingHolder) {
    super.unbind((BindingHolder) bindingHolder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The model is added first, and debug validation records it afterwards, so the bind checks
    // compare against the state at the time it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof LogActionItemModel)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    LogActionItemModel logActionItemModel = (LogActionItemModel) obj;
    String str = this.action;
    // Null-safe comparison: two null actions match, while a null and a non-null action do not.
    if (str == null ? logActionItemModel.action != null : !str.equals(logActionItemModel.action)) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    // Example: with super hash h and action "a" (hash 97), the result is h * 28629151 + 97; a null
    // action adds 0.
    int hashCode = super.hashCode() * 28629151;
    String str = this.action;
    int i = 0;
    if (str != null) {
      i = str.hashCode();
    }
    return hashCode + i;
  }



  @Override
  public String toString() {
    // The printed prefix is LogActionItemModel_, so searches of log output should use that
    // spelling.
    return "LogActionItemModel_{action=" + this.action + "}" + super.toString();
  }
}
