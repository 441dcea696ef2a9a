/*
 * Epoxy list model for a place-prediction row, built on PlacePredictionItem. Its setters call
 * onMutation and then store the prediction or the click callback, and text turns the given text
 * into the model id. addTo and the bind hooks check that the state stays fixed once the model is
 * in a controller. equals and hashCode compare the prediction by value and count the callback only
 * by whether it is set.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model.PlacePrediction;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class PlaceGeofenceItemModel extends PlacePredictionItem
    implements GeneratedModel<BindingHolder>, PlaceGeofenceModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @NonNull
  @Override
  public PlaceGeofenceItemModel id(long id) {
    super.id(id);
    return this;
  }

  @NonNull
  @Override
  public PlaceGeofenceItemModel text(CharSequence text) {
    // The text goes to super.id, so it sets the model id; no field of this class is written.
    super.id(text);
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo, so debug validation records the state the model has once it is
    // registered.
    addWithDebugValidation(controller);
  }

  @NonNull
  @Override
  public PlaceGeofenceItemModel callback(@NonNull Function1 onClicked) {
    onMutation();
    this.onClicked = onClicked;
    return this;
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      @NonNull BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @NonNull
  @Override
  public PlaceGeofenceItemModel placePrediction(@Nullable PlacePrediction placePrediction) {
    onMutation();
    this.placePrediction = placePrediction;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(@NonNull BindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PlaceGeofenceItemModel)) return false;
    if (!super.equals(o)) return false;
    PlaceGeofenceItemModel that = (PlaceGeofenceItemModel) o;
    if (placePrediction != null ? !placePrediction.equals(that.placePrediction) : that.placePrediction != null) return false;
    // Only whether a callback is set matters, so a newly created callback by itself does not make
    // a rebuilt model differ.
    return (onClicked == null) == (that.onClicked == null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (placePrediction != null ? placePrediction.hashCode() : 0);
    // With super.hashCode() 2 and no prediction, the first step gives 2*28629151 = 57258302. A set
    // callback then gives 31*57258302+1 = 1775007363.
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlaceGeofenceItemModel_{" +
        "placePrediction=" + placePrediction +
        "}" + super.toString();
  }
}
