/*
 * A geofence option row with an add-location icon, titled by the place prediction's name; a tap
 * passes that prediction to onClicked.
 */
package app.projects.ui

import com.elvotec.crew.R
import app.model.PlacePrediction

abstract class PlacePredictionItem : GeofenceOptionItemModel(R.drawable.ic_baseline_add_location_24) {

    lateinit var placePrediction: PlacePrediction

    lateinit var onClicked: (PlacePrediction) -> Unit

    override val titleAndDetail get() = placePrediction.name

    override fun onItemClicked() {
        onClicked(placePrediction)
    }
}
