/*
 * Stand-in for the app's backend: the work sites the clock checks a clock-in against. The active
 * geofences of an organization are its enabled work sites (stored by the projects' routes), each
 * a circle of the site's radius around its place.
 */
package server

object ClockSiteRoutes : RouteSet {

    override fun register(s: CrewServer) {
        val sites = s.state.projects().workSites

        s.get("/orgs/{org_id}/active_geofences") { req ->
            val me = req.employee()
            mapOf("data" to sites.values.filter { it.orgId == me.orgId && it.enabled }.map {
                mapOf("id" to it.id, "lat" to it.lat, "long" to it.lng, "geofence_radius_meters" to it.radius)
            })
        }
    }
}
