package app.notes.edit

import app.forms.SearchSuggestion
import app.model.LatLongCoordinate
import app.model.Place2
import app.note.model.AttachmentSource

/** The note's location as the requests carry it: a place by its id, or a work site's project. */
fun SearchSuggestion.toAttachmentSource(): AttachmentSource = when (this) {
    is SearchSuggestion.FromPlacePrediction -> AttachmentSource.LocationTarget(
        Place2(prediction.placeId, prediction.name, prediction.viewPort?.firstOrNull() ?: LatLongCoordinate(0.0, 0.0), prediction.viewPort)
    )
    is SearchSuggestion.FromWorkSiteProject -> AttachmentSource.LocalAttachmentSource(workSiteProject)
}
