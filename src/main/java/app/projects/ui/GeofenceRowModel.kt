/*
 * A field row under the geofence title and location icon that shows the assigned location's name.
 */
package app.projects.ui

import android.content.Context
import app.activity.ProjectLocation
import app.auth.model.ValueFieldModel
import com.elvotec.crew.R

abstract class GeofenceRowModel : ValueFieldModel(
  R.string.project_geofence_title,
  R.drawable.ic_location,
  false) {

  /**
   * This must be set before createValueText runs. JVM callers set it through assignGeofence.
   */
  @set:JvmName("assignGeofence")
  lateinit var geofence: ProjectLocation
  override fun createValueText(context: Context): CharSequence = geofence.name
}
