/*
 * Holds the state of editing one geofence: the persisted geofence plus an optional pending update,
 * and two request slots that are not persisted. Each derived property prefers the pending update's
 * value and falls back to the geofence.
 */
package app.summary.factory

import app.activity.ProjectLocation
import app.auth.model.StatefulModel
import app.model.LatLongCoordinate
import app.auth.model.EmptyItemModel
import app.model.PlacePrediction
import app.projects.ui.ProjectGeofenceUpdate
import app.viewmodel2.UiState
import app.auth.model.SuccessResult
import com.airbnb.mvrx.PersistState

internal data class EditGeofenceState(
  @PersistState val geofence: ProjectLocation,
  @PersistState val pendingUpdate: ProjectGeofenceUpdate? = null,
  val updateRequest: StatefulModel<ProjectLocation> = EmptyItemModel,
  val coordinatesRequest: StatefulModel<LatLongCoordinate> = EmptyItemModel
) : UiState {
  /**
   * A one-argument call resolves here instead of the defaulted primary constructor, so the
   * coordinate request starts as a success whenever the geofence already carries a coordinate; a
   * place prediction starts empty.
   */
  constructor(geofence: ProjectLocation) : this(
    geofence = geofence,
    pendingUpdate = null,
    updateRequest = EmptyItemModel,
    coordinatesRequest = when (geofence) {
      is ProjectLocation.FromCoordinate -> SuccessResult(geofence.coordinate)
      is ProjectLocation.FromPlacePrediction -> EmptyItemModel
      is ProjectLocation.FromWorkSite -> SuccessResult(geofence.workSite.place.coordinate)
    }
  )
  val displayName: String
    get() = pendingUpdate?.placePrediction?.name ?: geofence.subtitle

  val name: String
    get() = pendingUpdate?.name ?: geofence.name

  val prediction: PlacePrediction?
    get() = when {
      pendingUpdate?.placePrediction != null -> pendingUpdate.placePrediction
      geofence is ProjectLocation.FromPlacePrediction -> geofence.prediction
      else -> null
    }

  val radius: Float
    get() = pendingUpdate?.radiusMeters ?: geofence.radiusMeters

  /**
   * With no pending value, only a work-site geofence can be enabled, by its work site's own flag;
   * every other kind is false.
   */
  val isEnabled: Boolean
    get() = pendingUpdate?.isEnabled
      ?: (geofence is ProjectLocation.FromWorkSite && geofence.workSite.isEnabled)

  val isCurrentLocation: Boolean
    get() = geofence is ProjectLocation.FromWorkSite
}
