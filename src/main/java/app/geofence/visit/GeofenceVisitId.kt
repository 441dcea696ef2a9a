/*
 * Identifies a geofence visit by its work site's integer id.
 */
package app.geofence.visit

data class GeofenceVisitId(val siteId: Int)
