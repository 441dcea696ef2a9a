/*
 * One site visit, with an entry timestamp and an optional exit timestamp.
 */
package app.geofence.visit

import time.Timestamp

data class WorkSiteVisit(
    val id: GeofenceVisitId,
    val ts: Timestamp,
    val exit: Timestamp? = null
)
