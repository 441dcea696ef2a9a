/*
 * Epoxy model for one row of a single-choice list, adding chainable setters and the hooks Epoxy
 * calls around binding. Each setter calls onMutation before it writes, so Epoxy can reject changes
 * to a model already in a controller. addTo records the model's state when it joins a controller,
 * and the pre- and post-bind hooks re-check it with a message that names the phase. That check
 * compares hashes, so equals and hashCode must cover every field a setter writes.
 */
package app.dialog2;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function1;

public class SingleChoiceItemModel extends SingleChoiceDialog.SingleChoiceItem
    implements com.airbnb.epoxy.GeneratedModel, SingleChoiceModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object,
      int position) {
    reportChangedBeforeBind(viewHolder, (BindingHolder) object, position);
  }

  @Override
  public SingleChoiceItemModel setIndex(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  public void reportChangedDuringBind(BindingHolder container,
      int position) {
    String errorMessage = "The model was changed during the bind call.";
    // The post-bind check compares hashes, so a field changed inside bind but left out of hashCode
    // would go unnoticed.
    validateStateHasNotChangedSinceAdded(errorMessage, position);
  }

  public void reportChangedBeforeBind(EpoxyViewHolder viewHolder,
      BindingHolder container, int position) {
    String errorMessage = "The model was changed between being added to the controller and being bound.";
    validateStateHasNotChangedSinceAdded(errorMessage, position);

  }

  @Override
  public SingleChoiceItemModel setSelected(boolean isSelected) {
    onMutation();
    super.setSelected2(isSelected);
    return this;
  }

  @Override
  public SingleChoiceItemModel setLabel(String label) {
    onMutation();
    this.label = label;
    return this;
  }

  @Override
  public SingleChoiceItemModel setOnClick(
      Function1 onClick) {
    onMutation();
    this.onClicked = onClick;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Super first adds the model to the controller; only then does addWithDebugValidation record
    // the state that the later bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SingleChoiceItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    reportChangedDuringBind((BindingHolder) object, position);

  }

  public void bindSelection(float x, float y, int width, int height,
      BindingHolder container) {
    super.onVisibilityChanged(x, y, width, height, container);
  }

  public void bindSelectionIndex(int index, BindingHolder container) {
    super.onVisibilityStateChanged(index, container);
  }

  @Override
  public SingleChoiceItemModel ids(Number... ids) {
    // Epoxy folds the numbers into one long id, so the same numbers in the same order give the
    // same id.
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SingleChoiceItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SingleChoiceItemModel that = (SingleChoiceItemModel) o;
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (label != null ? !label.equals(that.label) : that.label != null) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if (onClicked != null ? !onClicked.equals(that.onClicked) : that.onClicked != null) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Position mixes in with its own multiplier, and each later field mixes in with 31. If super
    // returned 0, position were 2, label and handler were null and selection were false: 2, then
    // 62, then 1922, then 59582.
    result = 28629151 * result + getPosition();
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (onClicked != null ? onClicked.hashCode() : 0);
    return result;
  }



  @Override
  public String toString() {
    // onClicked is left out of the text, although equals and hashCode use it.
    return "SingleChoiceComponent$ItemModel_{"
        + "index=" + getPosition()
        + ", label=" + label
        + ", isSelected=" + isSelected()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder container) {
    super.unbind(container);
  }
}
