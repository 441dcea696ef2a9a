/*
 * A navigation destination that opens EditGeofenceFragment and passes the project location to edit
 * as its arguments.
 */
package app.projects.ui

import com.elvotec.crew.features.projects.presentation.geofences.EditGeofenceFragment
import app.activity.ProjectLocation
import app.auth.model.FragmentDestination

class EditGeofenceScreen(geofence: ProjectLocation) : FragmentDestination(
  fragmentClass = EditGeofenceFragment::class,
  args = geofence
)
