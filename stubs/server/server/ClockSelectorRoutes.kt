/*
 * Stand-in for the app's backend: what the clock's cost-allocation selector loads. The work sites of
 * an organization's projects (each site of each project not archived, with the project's customer),
 * and the snapshot the app keeps for use offline: projects, their work sites and their cost codes.
 * Projects, work sites and cost codes are those stored by the projects' and the organization's routes.
 * At clock-out, the suggested projects of the work sites visited: each site's projects with their cost codes.
 * The work sites at a point (a note's location): the enabled sites whose circle holds it, nearest first, with their projects.
 */
package server

object ClockSelectorRoutes : RouteSet {

    override fun register(s: CrewServer) {
        val state = s.state
        val store = state.projects()
        val lists = state.orgLists()

        fun siteJson(w: ProjectStore.WorkSite) = mapOf(
            "id" to w.id, "org_id" to w.orgId, "type" to "geofence", "name" to w.name, "geofence_radius_meters" to w.radius, "enabled" to w.enabled,
            "place" to mapOf("place_id" to w.placeId, "formatted_place_name" to w.placeName, "latitude" to w.lat, "longitude" to w.lng),
        )
        fun projectsOf(orgId: Int) = store.projects.values.filter { it.orgId == orgId && !it.archived }
        fun customerName(p: ProjectStore.Project) = lists.customers[p.customerId]?.name
        fun codesOf(p: ProjectStore.Project) =
            lists.costCodes.values.filter { it.orgId == p.orgId && (it.projectIds.isEmpty() || p.id in it.projectIds) }

        s.get("/orgs/{org_id}/org_project_work_sites") { req ->
            val me = req.employee()
            val rows = projectsOf(me.orgId).flatMap { p ->
                p.workSiteIds.mapNotNull { store.workSites[it] }.map { w ->
                    mapOf(
                        "work_site" to siteJson(w), "org_project" to mapOf("id" to p.id, "name" to p.name),
                        "org_customer" to mapOf("id" to p.customerId, "org_id" to p.orgId, "name" to customerName(p).orEmpty()),
                    )
                }
            }
            // a limit below one asks for every row
            val limit = req.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: rows.size.coerceAtLeast(1)
            val page = req.query["page"]?.toIntOrNull() ?: 1
            mapOf(
                "data" to rows.drop((page - 1) * limit).take(limit),
                "meta" to mapOf("current_page" to page, "last_page" to maxOf(1, (rows.size + limit - 1) / limit), "per_page" to limit, "total" to rows.size),
            )
        }

        s.get("/orgs/{org_id}/mobile_cache_data") { req ->
            val projects = projectsOf(req.employee().orgId)
            mapOf(
                "projects" to projects.associate { it.id.toString() to mapOf("id" to it.id, "name" to it.name, "customer" to customerName(it)) },
                "work_sites" to projects.flatMap { it.workSiteIds }.mapNotNull { store.workSites[it] }.associate { it.id.toString() to siteJson(it) },
                "cost_codes" to projects.flatMap(::codesOf).associate { it.id.toString() to mapOf("id" to it.id, "code" to it.code, "name" to it.name) },
                "project_to_work_sites" to projects.associate { p -> p.id.toString() to p.workSiteIds.map { it.toString() } },
                "project_to_cost_codes" to projects.associate { p -> p.id.toString() to codesOf(p).map { it.id.toString() } },
            )
        }

        s.get("/orgs/{org_id}/co_ordinates_work_site_org_projects") { req ->
            val me = req.employee()
            // "lat|lng" (the query keeps one value of a name: the last point asked for)
            val (lat, lng) = req.query["locations[]"]?.split('|')?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 }
                ?: throw ApiError(400, "locations[] is required")
            store.workSites.values.filter { it.orgId == me.orgId && it.enabled }
                .map { it to TripRoutes.meters(lat, lng, it.lat, it.lng) }.filter { (w, d) -> d <= w.radius }.sortedBy { it.second }
                .map { (w, _) -> mapOf("work_site" to siteJson(w), "projects" to projectsOf(me.orgId).filter { w.id in it.workSiteIds }.map { mapOf("id" to it.id, "name" to it.name) }) }
        }

        s.get("/orgs/{org_id}/cost_allocation_suggestions") { req ->
            val me = req.employee()
            val ids = req.query["geofence_ids"].orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
            mapOf("data" to ids.mapNotNull { id -> store.workSites[id]?.takeIf { it.orgId == me.orgId } }.map { w ->
                mapOf("geofence" to siteJson(w), "org_project_suggestions" to projectsOf(me.orgId).filter { w.id in it.workSiteIds }.map { p ->
                    mapOf("id" to p.id, "name" to p.name, "org_cost_code_suggestions" to codesOf(p).map { mapOf("id" to it.id, "code" to it.code, "name" to it.name) })
                })
            })
        }
    }
}
