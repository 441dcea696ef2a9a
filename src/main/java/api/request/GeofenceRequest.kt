/*
 * Wraps the single required name for a geofence request.
 */
package api.request

class GeofenceRequest(
    val name: String,
)
