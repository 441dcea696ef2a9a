/*
 * Epoxy model for the task activity header that adds one header string to TaskHeaderItemModel and
 * feeds it into Epoxy's change checks. A controller sets header() and id() and then calls addTo().
 * From then on, the hash taken at add time is compared again before and after each bind, so the
 * header must not change once the model is added. equals and hashCode include the header text, so
 * a different header makes Epoxy rebind the row, while identical text lets the bound view be kept.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

public class TaskActivityHeaderModel extends TaskHeaderItemModel
        implements GeneratedModel<BindingHolder>, TaskActivityHeaderModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is already registered with the controller when its
    // current hash is recorded for the later bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BindingHolder view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public TaskActivityHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TaskActivityHeaderModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Set Header
   */
  @Override
  public TaskActivityHeaderModel header(String header) {
    // onMutation comes before the write so Epoxy can reject a change to a model that has already
    // been added to a controller.
    onMutation();
    this.header = header;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TaskActivityHeaderModel)) return false;
    if (!super.equals(o)) return false;
    TaskActivityHeaderModel that = (TaskActivityHeaderModel) o;
    // Null-safe comparison: two null headers match, while null against any text does not.
    if (header != null ? !header.equals(that.header) : that.header != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // A null header adds 0, so an empty-string header and a null header can hash alike but still
    // differ in equals.
    result = result + (header != null ? header.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TaskActivityHeaderModel_{" +
        "header=" + header +
        "}" + super.toString();
  }
}
