package app.projects.ui

import android.os.Parcelable
import app.model.PlacePrediction
import kotlinx.parcelize.Parcelize

/** Data about a geofence that can optionally be updated. */
@Parcelize
data class ProjectGeofenceUpdate(
  val name: String? = null,
  val radiusMeters: Float? = null,
  val placePrediction: PlacePrediction? = null,
  val isEnabled: Boolean? = null,
) : Parcelable
