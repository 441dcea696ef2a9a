/*
 * Request body for creating a work site from a create request, with the request's single geofence
 * list split by kind into three fields.
 */
package app.report2

import app.activity.ProjectLocation
import app.activity.ProjectRequest

class WorkSiteRequest(
    val name: String,
    val org_customer_id: Int,
    val cost_code_ids: Set<Int>,
    val manager_ids: Set<Int>,
    val work_site_ids: Set<Int>,
    val google_places: List<GooglePlace>,
    val locations: List<GeofenceLocation>
) {
    constructor(action: ProjectRequest.CreateRequest) : this(
        name = action.name,
        org_customer_id = action.customerId,
        cost_code_ids = action.costCodeIds,
        manager_ids = action.managerIds,
        work_site_ids = action.geofences.filterIsInstance<ProjectLocation.FromWorkSite>()
            .mapNotNull { it.workSite.id }
            .toSet(),
        google_places = action.geofences.filterIsInstance<ProjectLocation.FromPlacePrediction>()
            .map { GooglePlace(it.address, it.name, it.radiusMeters) },
        locations = action.geofences.filterIsInstance<ProjectLocation.FromCoordinate>()
            .map { GeofenceLocation(it.name, it.coordinate.lat, it.coordinate.lng, it.radiusMeters) }
    )
}
