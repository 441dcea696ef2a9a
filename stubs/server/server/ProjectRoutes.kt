/*
 * Stand-in for the app's backend: an organization's projects (org_projects) with their work sites,
 * customer, cost codes and managers, the time allocated to them (computed from the stored time
 * cards) and their activity feed; deleting a project either keeps its time or moves it to a
 * substitute project. Creating, changing and deleting need a manager or an admin.
 */
package server

import com.google.android.libraries.places.api.net.StandInPlace
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class ProjectStore {
    class WorkSite(val id: Int, val orgId: Int, var name: String, var placeId: String, var placeName: String, var lat: Double, var lng: Double, var radius: Float) {
        var enabled = true
    }

    class Project(val id: Int, val orgId: Int, var name: String, var customerId: Int, val createdAt: Long) {
        var costCodeIds: List<Int> = emptyList()
        var workerIds: List<Int> = emptyList()
        var managerIds: List<Int> = emptyList()
        var workSiteIds: List<Int> = emptyList()
        var archived = false
    }

    val projects = LinkedHashMap<Int, Project>()
    val workSites = LinkedHashMap<Int, WorkSite>()
}

fun ServerState.projects(): ProjectStore = area { ProjectStore() }

object ProjectRoutes : RouteSet {

    override fun register(s: CrewServer) {
        val state = s.state
        val store = state.projects()

        fun manager(req: Request): ServerState.Employee = req.employee().also {
            if (it.role < ServerState.MANAGER) throw ApiError(403, "Only a manager or an admin can change projects")
        }
        fun project(req: Request, orgId: Int) =
            store.projects[req.intParam("project_id")]?.takeIf { it.orgId == orgId } ?: throw ApiError(404, "Project not found")

        /** Seconds of each project's allocations: from an allocation's start to the next one's, or the card's end. */
        fun allocatedSecs(orgId: Int): Map<Int, Pair<Long, Long>> {
            val totals = HashMap<Int, Pair<Long, Long>>()
            state.timeCards().cards.values.filter { it.orgId == orgId && it.status != TimeCardStore.DELETED }.forEach { card ->
                val sorted = card.allocations.sortedBy { it.start }
                sorted.forEachIndexed { i, a ->
                    val projectId = a.projectId ?: return@forEachIndexed
                    val end = sorted.getOrNull(i + 1)?.start ?: card.end ?: ServerState.now()
                    val (secs, last) = totals[projectId] ?: (0L to 0L)
                    totals[projectId] = (secs + (end - a.start).coerceAtLeast(0)) to maxOf(last, a.start)
                }
            }
            return totals
        }

        fun contactJson(accountId: Int): Map<String, Any?> = state.account(accountId).let { a ->
            mapOf("id" to a.id, "first_name" to a.firstName, "last_name" to a.lastName, "email" to a.email.orEmpty(), "mobile" to a.mobile.orEmpty(), "photo_url" to a.photoUrl)
        }
        fun customerJson(orgId: Int, id: Int) = mapOf("id" to id, "org_id" to orgId, "name" to (state.orgLists().customers[id]?.name ?: ""))
        fun siteJson(w: ProjectStore.WorkSite) = mapOf(
            "id" to w.id, "org_id" to w.orgId, "type" to "geofence", "name" to w.name, "geofence_radius_meters" to w.radius, "enabled" to w.enabled,
            "place" to mapOf("place_id" to w.placeId, "formatted_place_name" to w.placeName, "latitude" to w.lat, "longitude" to w.lng),
        )
        fun basicJson(p: ProjectStore.Project) = mapOf(
            "id" to p.id, "org_id" to p.orgId, "name" to p.name, "customer" to customerJson(p.orgId, p.customerId),
            "cost_code_ids" to p.costCodeIds, "worker_ids" to p.workerIds, "manager_ids" to p.managerIds, "is_archived" to p.archived,
            "work_site_ids" to p.workSiteIds,
        )
        fun detailJson(p: ProjectStore.Project, totals: Map<Int, Pair<Long, Long>>) = basicJson(p) - "work_site_ids" + mapOf(
            "work_sites" to p.workSiteIds.mapNotNull { store.workSites[it] }.map(::siteJson),
            "total_pay_allocated" to null,
            "total_time_allocated_secs" to (totals[p.id]?.first ?: 0L),
            "latest_activity_dt_unix" to maxOf(p.createdAt, totals[p.id]?.second ?: 0L),
        )

        fun ints(json: JsonElement?): List<Int>? = json?.takeUnless { it is JsonNull }?.asJsonArray?.map { it.asInt }
        /** The body's work sites: existing ones by id, and new ones from places and dropped pins. */
        fun sites(orgId: Int, body: JsonObject): List<Int>? {
            val ids = ints(body.get("work_site_ids"))?.onEach {
                if (store.workSites[it]?.orgId != orgId) throw ApiError(400, "Work site $it is not in this organization")
            }
            val places = body.get("google_places")?.takeUnless { it is JsonNull }?.asJsonArray?.map { it.asJsonObject }
            val pins = body.get("locations")?.takeUnless { it is JsonNull }?.asJsonArray?.map { it.asJsonObject }
            if (ids == null && places == null && pins == null) return null
            val created = places.orEmpty().map { g ->
                ProjectStore.WorkSite(state.nextId(), orgId, g.get("name").asString, g.get("ext_address_id").asString, g.get("name").asString, 0.0, 0.0, g.get("geofence_radius_meters").asFloat)
            } + pins.orEmpty().map { l ->
                val name = l.get("name").asString
                ProjectStore.WorkSite(state.nextId(), orgId, name, "", name, l.get("latitude").asDouble, l.get("longitude").asDouble, l.get("geofence_radius_meters").asFloat)
            }
            created.forEach { store.workSites[it.id] = it }
            return ids.orEmpty() + created.map { it.id }
        }
        fun customerId(orgId: Int, json: JsonElement?): Int? = json?.takeUnless { it is JsonNull }?.asInt?.also {
            if (state.orgLists().customers[it]?.orgId != orgId) throw ApiError(400, "Customer $it is not in this organization")
        }

        s.get("/v3/orgs/{org_id}/org_projects") { req ->
            val me = req.employee()
            val totals = allocatedSecs(me.orgId)
            val id = req.query["id"]?.removePrefix("eq:")?.toIntOrNull()
            val name = req.query["name"]?.removePrefix("like:")?.trim('%')?.lowercase()
            val archived = req.query["is_archived"]?.toBooleanStrictOrNull()
            val found = store.projects.values.filter { p ->
                p.orgId == me.orgId && (id == null || p.id == id) && (name == null || name in p.name.lowercase()) &&
                    (archived == null || p.archived == archived) &&
                    // a worker sees only the projects they are assigned to
                    (me.role >= ServerState.MANAGER || req.query["enforce_project_permissions"] != "true" || me.id in p.workerIds)
            }.sortedByDescending { maxOf(it.createdAt, totals[it.id]?.second ?: 0L) }
            page(req, found.map { detailJson(it, totals) })
        }

        s.post("/orgs/{org_id}/org_projects") { req ->
            val me = manager(req)
            val body = req.json
            val name = req.need("name")
            if (store.projects.values.any { it.orgId == me.orgId && it.name.equals(name, true) }) throw ApiError(422, "A project named $name already exists")
            val p = ProjectStore.Project(state.nextId(), me.orgId, name, customerId(me.orgId, body.get("org_customer_id")) ?: throw ApiError(400, "org_customer_id is required"), ServerState.now())
            p.costCodeIds = ints(body.get("cost_code_ids")).orEmpty()
            p.managerIds = ints(body.get("manager_ids")).orEmpty()
            p.workerIds = ints(body.get("worker_ids")).orEmpty()
            p.workSiteIds = sites(me.orgId, body).orEmpty()
            if (p.workSiteIds.isEmpty()) throw ApiError(400, "A project needs at least one work site")
            store.projects[p.id] = p
            basicJson(p)
        }

        s.patch("/orgs/{org_id}/org_projects/{project_id}") { req ->
            val me = manager(req)
            val p = project(req, me.orgId)
            val body = req.json
            req.str("name")?.let { if (it.isBlank()) throw ApiError(400, "name is required") else p.name = it }
            customerId(me.orgId, body.get("org_customer_id"))?.let { p.customerId = it }
            ints(body.get("cost_code_ids"))?.let { p.costCodeIds = it }
            ints(body.get("manager_ids"))?.let { p.managerIds = it }
            ints(body.get("worker_ids"))?.let { p.workerIds = it }
            sites(me.orgId, body)?.let { if (it.isEmpty()) throw ApiError(400, "A project needs at least one work site") else p.workSiteIds = it }
            body.get("set_archived")?.takeUnless { it is JsonNull }?.let { p.archived = it.asBoolean }
            basicJson(p)
        }

        // The organization's work sites, searched by name or address (the geofence picker).
        s.get("/orgs/{org_id}/work_sites") { req ->
            val me = req.employee()
            val q = req.query["name"]?.removePrefix("like:")?.trim('%')?.lowercase()
            page(req, store.workSites.values.filter { it.orgId == me.orgId && (q == null || q in it.name.lowercase() || q in it.placeName.lowercase()) }.map(::siteJson))
        }

        s.patch("/orgs/{org_id}/work_sites.v2/{work_site_id}") { req ->
            val me = manager(req)
            val w = store.workSites[req.intParam("work_site_id")]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Work site not found")
            req.str("name")?.let { if (it.isBlank()) throw ApiError(400, "name is required") else w.name = it }
            req.json.get("geofence_radius_meters")?.takeUnless { it is JsonNull }?.let { w.radius = it.asFloat }
            req.json.get("enabled")?.takeUnless { it is JsonNull }?.let { w.enabled = it.asBoolean }
            // a new address: the place (ext_address_id) as the Places stand-in holds it
            req.str("ext_address_id")?.let { id ->
                val p = StandInPlace.all.find { it.id == id } ?: throw ApiError(400, "No place $id")
                w.placeId = id; w.placeName = p.address; w.lat = p.latitude; w.lng = p.longitude
            }
            siteJson(w)
        }

        s.delete("/orgs/{org_id}/org_projects/{project_id}") { req ->
            val me = manager(req)
            val p = project(req, me.orgId)
            val allocations = state.timeCards().cards.values.filter { it.orgId == me.orgId }.flatMap { it.allocations }.filter { it.projectId == p.id }
            when (req.query["strategy"]?.uppercase()) {
                "REPLACE" -> {
                    val substitute = store.projects[req.query["substitute_project_id"]?.toIntOrNull()]?.takeIf { it.orgId == me.orgId && it.id != p.id }
                        ?: throw ApiError(400, "substitute_project_id is required")
                    val siteId = req.query["substitute_work_site_id"]?.toIntOrNull()?.takeIf { it in substitute.workSiteIds }
                        ?: throw ApiError(400, "substitute_work_site_id must be one of the substitute project's work sites")
                    allocations.forEach { it.projectId = substitute.id; it.workSiteId = siteId }
                }
                // the time stays on the cards without a project
                "FORCE" -> allocations.forEach { it.projectId = null }
                else -> if (allocations.isNotEmpty()) throw ApiError(409, "The project has time on time cards")
            }
            store.projects.remove(p.id)
            null
        }

        // A project report is "e-mailed": the stand-in computes the project's hours in the range
        // and writes the mail to its log, where the user reads it.
        s.post("/v3/orgs/{org_id}/org_projects/{project_id}/metrics/export") { req ->
            val me = manager(req)
            val p = project(req, me.orgId)
            val body = req.json
            fun secs(name: String) = body.get(name)?.takeUnless { it is JsonNull }?.asLong
            val from = secs("start_dt_unix") ?: Long.MIN_VALUE
            val to = secs("end_dt_unix") ?: Long.MAX_VALUE
            val type = req.need("report_type")
            val format = req.need("time_period_format")
            val group = req.need("group_by_time_unit")
            if (req.need("delivery_method") != "email") throw ApiError(400, "Reports are delivered by e-mail")
            val email = state.account(me.accountId).email?.takeIf { it.isNotBlank() } ?: throw ApiError(422, "Add an e-mail address to receive reports")
            var total = 0L
            state.timeCards().cards.values.filter { it.orgId == me.orgId && it.status != TimeCardStore.DELETED }.forEach { card ->
                val sorted = card.allocations.sortedBy { it.start }
                sorted.forEachIndexed { i, a ->
                    if (a.projectId != p.id) return@forEachIndexed
                    val end = sorted.getOrNull(i + 1)?.start ?: card.end ?: ServerState.now()
                    total += (minOf(end, to) - maxOf(a.start, from)).coerceAtLeast(0)
                }
            }
            val id = state.nextId()
            CrewServer.log("report $id for ${p.name} ($type, by $group, $format): %.2f hours, e-mailed to $email".format(total / 3600.0))
            mapOf("id" to id, "message" to "The report for ${p.name} is on its way to $email.")
        }

        s.get("/v3/orgs/{org_id}/org_projects/activity") { req ->
            val me = req.employee()
            fun eqList(name: String) = req.query[name]?.removePrefix("eq:")?.split(',')?.mapNotNull { it.toIntOrNull() }
            val projectIds = eqList("project_ids")
            val employeeIds = eqList("employee_ids")
            val customerIds = eqList("customer_ids")
            // the range's ends, in unix seconds, are both inclusive (the app sends the last day's last second)
            val from = req.query["range_start_dt_unix"]?.removePrefix("eq:")?.toLongOrNull() ?: Long.MIN_VALUE
            val to = req.query["range_end_dt_unix"]?.removePrefix("eq:")?.toLongOrNull() ?: Long.MAX_VALUE
            val types = req.query["item_types"]?.split(',')
            // The organization's geofence visits: each time-card allocation at a project's work
            // site is an arrival at its start, and a departure at its end once it has ended.
            val items = ArrayList<Pair<Long, Map<String, Any?>>>()
            state.timeCards().cards.values.filter { it.orgId == me.orgId && it.status != TimeCardStore.DELETED }.forEach { card ->
                val employee = state.employees[card.employeeId] ?: return@forEach
                val sorted = card.allocations.sortedBy { it.start }
                sorted.forEachIndexed { i, a ->
                    val p = store.projects[a.projectId] ?: return@forEachIndexed
                    val site = store.workSites[a.workSiteId] ?: return@forEachIndexed
                    if (projectIds != null && p.id !in projectIds || employeeIds != null && employee.id !in employeeIds ||
                        customerIds != null && p.customerId !in customerIds) return@forEachIndexed
                    val end = sorted.getOrNull(i + 1)?.start ?: card.end
                    listOfNotNull("worker_entered" to a.start, end?.let { "worker_exited" to it }).forEach { (event, at) ->
                        if (types != null && "work_site_log." + (if (event == "worker_entered") "entry" else "exit") !in types || at !in from..to) return@forEach
                        items += at to mapOf(
                            "id" to a.id * 2 + (if (event == "worker_exited") 1 else 0), "type" to event,
                            "employee" to contactJson(employee.accountId),
                            "activity_feed_timestamp" to at, "activity_feed_type" to "work_site_log", "activity_feed_project_count" to 1,
                            "activity_feed_projects" to listOf(mapOf(
                                "org_project_id" to p.id, "org_project_name" to p.name, "org_customer_name" to customerJson(p.orgId, p.customerId)["name"],
                                "work_site_id" to site.id, "work_site_name" to site.name,
                            )),
                        )
                    }
                }
            }
            page(req, items.sortedByDescending { it.first }.map { it.second })
        }
    }

    private fun page(req: Request, all: List<Any>): Map<String, Any?> {
        val limit = req.query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = req.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val lastPage = maxOf(1, (all.size + limit - 1) / limit)
        return mapOf(
            "data" to all.drop((page - 1) * limit).take(limit),
            "meta" to mapOf("current_page" to page, "last_page" to lastPage, "per_page" to limit, "total" to all.size),
        )
    }
}
