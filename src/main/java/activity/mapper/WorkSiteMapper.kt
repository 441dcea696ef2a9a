/*
 * Builds ActiveWorkSite values from two source shapes. WorkLocation may lack its id, project list
 * or radius, while GeofenceSite is copied field by field with no checks. In both, lat and long
 * become one coordinate, and each project keeps its id, name and customer.
 */
package activity.mapper

import app.model.LatLongCoordinate
import app.timeclock2.GeofenceSite
import app.timecard9.ActiveWorkSite
import app.workforce.model.WorkLocation

class WorkSiteMapper {
    /**
     * Returns null if any one of the three nullable fields is missing, even when the others are
     * present; the check also lets those fields be used as non-null below.
     */
    fun toWorkSite(data: WorkLocation): ActiveWorkSite? {
        return if (
            data.work_site_id == null ||
            data.org_projects == null ||
            data.geofence_radius_meters == null
        ) {
            null
        } else {
            ActiveWorkSite(
                id = data.work_site_id,
                name = data.formatted_place_name,
                coordinate = LatLongCoordinate(
                    lat = data.lat,
                    lng = data.long
                ),
                projects = data.org_projects.map { project ->
                    ActiveWorkSite.Project(
                        id = project.id,
                        name = project.project_name,
                        customer = project.customer_name
                    )
                },
                radiusMeters = data.geofence_radius_meters
            )
        }
    }

    fun toWorkSiteRecord(data: GeofenceSite): ActiveWorkSite {
        return ActiveWorkSite(
            id = data.id,
            name = data.name,
            coordinate = LatLongCoordinate(
                lat = data.lat,
                lng = data.long
            ),
            projects = data.projects.map { project ->
                ActiveWorkSite.Project(
                    id = project.id,
                    name = project.name,
                    customer = project.customer
                )
            },
            radiusMeters = data.geofence_radius_meters
        )
    }
}
