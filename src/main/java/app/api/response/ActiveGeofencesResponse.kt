/*
 * Response holding a nullable orgId alongside a list of Geofence entries.
 */
package app.api.response

import app.workforce.model.Geofence

data class ActiveGeofencesResponse(
    val orgId: Int?,
    val data: List<Geofence>
)
