/*
 * Groups a list of recorded work-site visits under one string id.
 */
package app.geofence.visit

data class RecordedVisits(
    val id: String,
    val data: List<WorkSiteVisit>
)
