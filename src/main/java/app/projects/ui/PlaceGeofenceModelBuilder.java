/*
 * Chainable setter contract for PlaceGeofenceItemModel: the row id taken from text, the place
 * prediction to show, and the click callback.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import app.model.PlacePrediction;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for {@link PlaceGeofenceItemModel}.
 */
public interface PlaceGeofenceModelBuilder {

  @SuppressWarnings("unused")
  PlaceGeofenceModelBuilder text(CharSequence text);

  @SuppressWarnings("unused")
  PlaceGeofenceModelBuilder placePrediction(PlacePrediction placePrediction);

  @SuppressWarnings("unused")
  PlaceGeofenceModelBuilder callback(@NonNull Function1 onClicked);
}
