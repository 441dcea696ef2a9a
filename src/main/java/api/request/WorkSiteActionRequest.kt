/*
 * Copies a work-site update into a request field for field: placeId becomes ext_address_id and
 * isEnabled becomes enabled.
 */
package api.request

import app.model.WorkSiteUpdate

class WorkSiteActionRequest(
    val name: String?,
    val ext_address_id: String?,
    val geofence_radius_meters: Float?,
    val enabled: Boolean?,
) {

    constructor(action: WorkSiteUpdate.Update) : this(
        name = action.name,
        ext_address_id = action.placeId,
        geofence_radius_meters = action.radiusMeters,
        enabled = action.isEnabled
    )
}
