/*
 * Request for a place search, with a default geofence radius.
 */
package api.request

class PlaceSearchRequest(
    val name: String,
    val ext_address_id: String,
    val create_customer_project: Boolean,
    val geofence_radius_meters: Float = 60.96f,
) {
    /**
     * Fixed for every instance; callers cannot set it.
     */
    val type: String = "client_project"
}
