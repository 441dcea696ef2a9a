/*
 * Epoxy model for a row with a button text, a help text, a highlight flag and two callbacks,
 * layered on AddItemModel. Each chained setter calls onMutation before it writes. addTo registers
 * the model with the controller and then records it for debug validation. The pre-bind and
 * post-bind hooks then run validateStateHasNotChangedSinceAdded to detect a later change. In Epoxy
 * that check compares hash codes, so equals and hashCode must cover the same fields. The two
 * callbacks count only by whether they are set.
 */
package app.auth.model;

import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class AddNewItemModel extends AddItemModel
    implements com.airbnb.epoxy.GeneratedModel,
        ItemAction {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder vh, Object object, int position) {
    // The cast throws ClassCastException if Epoxy passes a holder of another type; vh is only
    // handed on to the check.
    warnModelChangedBeforeBind(vh, (BindingHolder) object, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The model is added first; addWithDebugValidation then captures the state that the bind-time
    // checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    warnModelChangedDuringBind((BindingHolder) object, position);
  }

  public void warnModelChangedDuringBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnModelChangedBeforeBind(
      com.airbnb.epoxy.EpoxyViewHolder vh,
      BindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public AddNewItemModel highlighted(boolean hasInvalidValue) {
    // onMutation runs before the write, so a change to a model that is already added is reported
    // before it takes effect.
    onMutation();
    super.setHighlighted(hasInvalidValue);
    return this;
  }

  @Override
  public AddNewItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AddNewItemModel key(CharSequence key) {
    // The key goes through the CharSequence overload of id, so two models with equal keys end up
    // with the same id.
    super.id(key);
    return this;
  }

  @Override
  public AddNewItemModel helpTextRes(int helpTextRes) {
    onMutation();
    super.setHelpTextRes(helpTextRes);
    return this;
  }

  @Override
  public AddNewItemModel buttonTextRes(int buttonTextRes) {
    onMutation();
    super.setButtonTextRes(buttonTextRes);
    return this;
  }

  @Override
  public AddNewItemModel onClick(Function0 onClicked) {
    onMutation();
    // This writes the inherited clickAction field directly; equals and hashCode look only at
    // whether it is null.
    this.clickAction = onClicked;
    return this;
  }

  @Override
  public AddNewItemModel onRetry(Function0 onHelpClicked) {
    onMutation();
    super.setOnHelpClicked(onHelpClicked);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraWidth, int extraHeight, BindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, object);
  }


  public void handleVisibilityStateChanged(int visibilityState, BindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }



  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    return "AddNewItemModel_{"
        + "labelId=" + getButtonTextRes()
        + ", infoId=" + getHelpTextRes()
        + ", hasInvalidValue=" + isHighlighted()
        + ", showHelpButton=" + getShowHelp()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AddNewItemModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    AddNewItemModel that = (AddNewItemModel) o;
    if (getButtonTextRes() != that.getButtonTextRes()) {
      return false;
    }
    if (getHelpTextRes() != that.getHelpTextRes()) {
      return false;
    }
    if (isHighlighted() != that.isHighlighted()) {
      return false;
    }
    if (getShowHelp() != that.getShowHelp()) {
      return false;
    }
    // Callbacks count only by presence, so replacing one non-null lambda with another leaves the
    // models equal and the row is not treated as changed.
    if ((this.clickAction == null) != (that.clickAction == null)) {
      return false;
    }
    if ((this.getOnHelpClicked() == null) != (that.getOnHelpClicked() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with a super hash of 0, button text 5, help text 0, highlighted true and all else
    // false or null, the result steps through 5, 155, 4806, 148986, 4618566 and 143175546; int
    // overflow wraps silently.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + getButtonTextRes();
    result = 31 * result + getHelpTextRes();
    result = 31 * result + (isHighlighted() ? 1 : 0);
    result = 31 * result + (getShowHelp() ? 1 : 0);
    result = 31 * result + (clickAction != null ? 1 : 0);
    result = 31 * result + (getOnHelpClicked() != null ? 1 : 0);
    return result;
  }
}
