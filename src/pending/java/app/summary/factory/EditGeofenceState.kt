package app.summary.factory

import app.activity.ProjectLocation
import app.auth.model.Async
import app.auth.model.EmptyItemModel
import app.model.PlacePrediction
import app.projects.ui.ProjectGeofenceUpdate
import app.viewmodel2.UiState
import app.viewmodel2.success
import com.airbnb.mvrx.PersistState

internal data class EditGeofenceState(
  @PersistState val geofence: ProjectLocation,
  @PersistState val pendingUpdate: ProjectGeofenceUpdate? = null,
  val updateRequest: Async = EmptyItemModel,
  val coordinatesRequest: Async = EmptyItemModel
) : UiState {
  /**
   * Coordinate and work-site locations start with a resolved result. A place prediction starts
   * empty.
   */
  constructor(geofence: ProjectLocation) : this(
    geofence = geofence,
    pendingUpdate = null,
    updateRequest = EmptyItemModel,
    coordinatesRequest = when (geofence) {
      is ProjectLocation.FromCoordinate -> success(geofence.coordinate)
      is ProjectLocation.FromPlacePrediction -> EmptyItemModel
      is ProjectLocation.FromWorkSite -> success(geofence.workSite.place.placeId)
    }
  )
  /**
   * Each getter prefers the pending update over the saved geofence.
   */
  val displayName: String
    get() = pendingUpdate?.placePrediction?.name ?: geofence.displayName

  val name: String
    get() = pendingUpdate?.name ?: geofence.name

  val prediction: PlacePrediction?
    get() = when {
      pendingUpdate?.placePrediction != null -> pendingUpdate.placePrediction
      geofence is ProjectLocation.FromPlacePrediction -> geofence.placePrediction
      else -> null
    }

  val radius: Float
    get() = pendingUpdate?.radius ?: geofence.radius

  /**
   * Without a pending update, only an enabled work site counts as enabled.
   */
  val isEnabled: Boolean
    get() = pendingUpdate?.isEnabled
      ?: (geofence is ProjectLocation.FromWorkSite && geofence.workSite.isEnabled)

  val isCurrentLocation: Boolean
    get() = geofence is ProjectLocation.FromWorkSite
}
