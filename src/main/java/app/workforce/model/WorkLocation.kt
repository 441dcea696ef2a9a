/*
 * A place with coordinates; its site id, radius and project list may each be null.
 */
package app.workforce.model

class WorkLocation(
    val location_provider_id: String,
    val formatted_place_name: String,
    val lat: Double,
    val long: Double,
    val work_site_id: Int?,
    val geofence_radius_meters: Float?,
    val org_projects: List<Project>?
)
