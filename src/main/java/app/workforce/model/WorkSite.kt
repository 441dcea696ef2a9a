/*
 * Describes a work site with its place, enabled flag and geofence radius in meters.
 */
package app.workforce.model

class WorkSite(
    val id: Int,
    val org_id: Int,
    val type: String?,
    val name: String,
    val place: Place2,
    val geofence_radius_meters: Float,
    val enabled: Boolean,
) {
    /**
     * Identifier, formatted name and coordinates of the site's place.
     */
    class Place2(
        val place_id: String,
        val formatted_place_name: String,
        val latitude: Double,
        val longitude: Double,
    )
}
