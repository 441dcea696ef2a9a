package app.forms

import com.airbnb.epoxy.ModelCollector

/** The place and work-site searches' rows: current-location button, predictions header and a prediction, each added to the list being built. */
inline fun ModelCollector.currentLocationButton(init: CurrentLocationButtonModel.() -> Unit) = add(CurrentLocationButtonModel().apply(init))

inline fun ModelCollector.placePredictionHeaderItem(init: PlacePredictionHeaderModel.() -> Unit) = add(PlacePredictionHeaderModel().apply(init))

inline fun ModelCollector.placePredictionItem(init: PlacePredictionItemModel.() -> Unit) = add(PlacePredictionItemModel().apply(init))
