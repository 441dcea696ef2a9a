package app.projects.ui

import app.model.PlacePrediction

abstract class PlacePredictionItem : ImageSelector(R.drawable.ic_baseline_add_location_24) {

    /**
     * Must be assigned before the title is read or the item clicked; an unset lateinit throws.
     */
    lateinit var placePrediction: PlacePrediction

    lateinit var onClicked: (PlacePrediction) -> Unit

    override fun getTitleAndDetail(): String = placePrediction.name

    override fun onItemClicked() {
        onClicked(placePrediction)
    }
}
