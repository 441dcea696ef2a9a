package app.note.model

import app.model.Place2
import app.model.PlacePrediction
import app.model.WorkSiteProject

/** Where a note's photos (or the device) were found to be: a place, one work site's project, or a site with several projects. */
sealed class ResolvedLocation {
    data class Place(val place: PlacePrediction) : ResolvedLocation()

    data class WorkSiteMatch(val project: WorkSiteProject) : ResolvedLocation()

    /** Several projects at the site: the project search opens with the site's name. */
    data class Coordinates(val place: Place2) : ResolvedLocation() {
        val query: String get() = place.name
    }
}
