/*
 * Stand-in for the app's backend: the crew map. An organization's workers of a day, its time cards
 * that overlap a time window (with their breaks and the worker behind each), and its work sites with
 * the projects on them, all read from the store. A manager or admin sees them; a worker does not.
 */
package server

object CrewMapRoutes : RouteSet {

    override fun register(s: CrewServer) {
        val state = s.state
        val cards = state.timeCards()
        val projects = state.projects()
        val lists = state.orgLists()

        fun manager(req: Request) = req.employee().also { if (it.role < ServerState.MANAGER) throw ApiError(403, "Only a manager can see the crew") }

        s.get("/orgs/{org_id}/workers") { req ->
            val me = manager(req)
            state.employeesIn(me.orgId).map { e ->
                val a = state.account(e.accountId)
                mapOf("employee_id" to e.id, "photo_url" to a.photoUrl.orEmpty(), "display_name" to "${a.firstName} ${a.lastName}", "is_currently_active" to e.active)
            }
        }

        s.get("/orgs/{org_id}/time_cards_activity_segments") { req ->
            val me = manager(req)
            val from = req.query["start_dt_unix"]?.toLong() ?: throw ApiError(400, "start_dt_unix is required")
            val to = req.query["end_dt_unix"]?.toLong() ?: throw ApiError(400, "end_dt_unix is required")
            cards.cards.values.filter { it.orgId == me.orgId && it.status != TimeCardStore.DELETED && it.start <= to && (it.end ?: Long.MAX_VALUE) >= from }.map { c ->
                mapOf(
                    "id" to c.id, "start_dt_unix" to c.start, "end_dt_unix" to c.end, "timezone" to c.timezone, "type" to c.type, "status" to c.status,
                    "breaks" to c.breaks.map { mapOf("id" to it.id, "start_dt_unix" to it.start, "duration_secs" to it.durationSecs, "is_paid" to it.paid) },
                    "worker" to state.workerJson(state.employees.getValue(c.employeeId), me),
                    "trip" to mapOf("segments" to emptyList<Any>(), "total_no_signal_secs" to 0, "session_start_dt_unix" to c.start),
                )
            }
        }

        s.get("/orgs/{org_id}/work_site_org_projects") { req ->
            val me = manager(req)
            projects.workSites.values.filter { it.orgId == me.orgId && it.enabled }.map { w ->
                val on = projects.projects.values.filter { w.id in it.workSiteIds && !it.archived }
                mapOf(
                    "id" to w.id, "name" to w.name, "lat" to w.lat, "long" to w.lng, "geofence_radius_meters" to w.radius,
                    "projects" to on.map { mapOf("id" to it.id, "name" to it.name, "customer" to lists.customers[it.customerId]?.name.orEmpty()) },
                )
            }
        }
    }
}
