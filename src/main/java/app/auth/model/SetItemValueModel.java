/*
 * Epoxy model for a row that shows an optional title resource, a default text resource and a click
 * callback, layered on SetValueItemModel. The setters call onMutation before they write. addTo
 * records the model's state, and the pre-bind and post-bind hooks recheck it against that record.
 * equals and hashCode cover both resource ids and whether a click callback is present.
 */
package app.auth.model;

import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class SetItemValueModel extends SetValueItemModel
    implements com.airbnb.epoxy.GeneratedModel,
        SetItemValueModelBuilder {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder vh, Object object, int position) {
    // The cast throws ClassCastException if the holder is not a BindingHolder.
    warnModelChangedBeforeBind(vh, (BindingHolder) object, position);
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
  public SetItemValueModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The model is added first, and then its state is captured for the later checks.
    addWithDebugValidation(controller);
  }

  @Override
  public SetItemValueModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    warnModelChangedDuringBind((BindingHolder) object, position);
  }

  @Override
  public SetItemValueModel defaultTextRes(int defaultTextRes) {
    // onMutation precedes the write, so a change made after the model was added is caught.
    onMutation();
    super.setDefaultTextRes(defaultTextRes);
    return this;
  }

  @Override
  public SetItemValueModel onClick(Function0 onClick) {
    onMutation();
    // This is stored in the inherited field and compared only by presence.
    this.clickAction = onClick;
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
  public SetItemValueModel titleRes(Integer titleRes) {
    onMutation();
    // titleRes is a boxed Integer and may be null; equals and hashCode both handle null.
    super.setTitleRes(titleRes);
    return this;
  }




  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    return "SetItemValueModel_{"
        + "titleId=" + getTitleRes()
        + ", labelId=" + getDefaultTextRes()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SetItemValueModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    SetItemValueModel that = (SetItemValueModel) o;
    // Integer is compared with equals because != on two boxed values such as 1000 compares
    // references and could report a change that is not there.
    if (getTitleRes() != null ? !getTitleRes().equals(that.getTitleRes()) : that.getTitleRes() != null) {
      return false;
    }
    // The default text id is an int, so a plain comparison is exact.
    if (getDefaultTextRes() != that.getDefaultTextRes()) {
      return false;
    }
    if ((this.clickAction == null) != (that.clickAction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (getTitleRes() != null ? getTitleRes().hashCode() : 0);
    result = 31 * result + getDefaultTextRes();
    result = 31 * result + (clickAction != null ? 1 : 0);
    return result;
  }
}
