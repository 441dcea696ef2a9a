/*
 * Stand-in for the app's backend: time off requests and leave policies. Requests are stored per
 * organization; the list is filtered, sorted and paged from them, and creating, editing, approving,
 * declining and cancelling change the stored request.
 */
package server

object TimeOffRoutes : RouteSet {

    class Day(var policyId: Int, var date: Long, var duration: Long)
    class Note(val id: Int, val text: String, val byAccountId: Int, val at: Long)
    class Request(val id: Int, val orgId: Int, val employeeId: Int, val createdById: Int, val createdAt: Long) {
        var status = "pending"
        var approverId: Int? = null
        var reviewedById: Int? = null
        var days = listOf<Day>()
        var note: Note? = null
        var reason: Note? = null
    }
    class Policy(val id: Int, val name: String, val type: String)

    class Store {
        val requests = LinkedHashMap<Int, Request>()
        val policies = LinkedHashMap<Int, List<Policy>>()
    }

    class DateBody(val id: Int?, val leave_policy_id: Int, val leave_dt_unix: Long, val duration: Long)
    class Body(
        val employee_ids: List<Int>?, val employee_group_ids: List<Int>?, val approver_id: Int?, val dates: List<DateBody>?,
        val note: String?, val reason: String?, val status: String?,
    )

    override fun register(s: CrewServer) {
        val state = s.state
        val store = state.area(Store::class.java) { Store() }
        // An organization's leave policies, made with the organization's first look at them.
        fun policies(orgId: Int) = store.policies.getOrPut(orgId) {
            listOf(Policy(state.nextId(), "Vacation", "paid"), Policy(state.nextId(), "Sick leave", "paid"), Policy(state.nextId(), "Unpaid leave", "unpaid"))
        }
        fun request(me: ServerState.Employee, id: Int) = store.requests[id]?.takeIf { it.orgId == me.orgId && (me.role >= ServerState.MANAGER || it.employeeId == me.id) }
            ?: throw ApiError(404, "Time off request not found")
        fun note(me: ServerState.Employee, text: String?) = text?.takeIf { it.isNotBlank() }?.let { Note(state.nextId(), it, me.accountId, ServerState.now()) }
        fun days(orgId: Int, dates: List<DateBody>?): List<Day> {
            if (dates.isNullOrEmpty()) throw ApiError(422, "Pick the days of the time off")
            val known = policies(orgId).map { it.id }
            return dates.map { d ->
                if (d.leave_policy_id !in known) throw ApiError(422, "Unknown leave policy")
                Day(d.leave_policy_id, d.leave_dt_unix, d.duration)
            }
        }

        s.get("/orgs/{org_id}/leave_policy_list") { req ->
            val me = req.employee()
            mapOf("leave_policies" to policies(me.orgId).map { mapOf("id" to it.id, "name" to it.name, "type" to it.type) })
        }

        s.get("/orgs/{org_id}/time_off_requests") { req ->
            val me = req.employee()
            val q = req.query
            val range = q["range_start_dt_unix"]?.toLongOrNull() to q["range_end_dt_unix"]?.toLongOrNull()
            val search = q["search"]?.removePrefix("like:")?.trim('%')?.lowercase()
            val list = store.requests.values.filter { r ->
                r.orgId == me.orgId && (me.role >= ServerState.MANAGER || r.employeeId == me.id) &&
                    ClockRoutes.matches(q["employee_id"], r.employeeId.toString()) &&
                    (q["status"] == null || q["status"] == r.status) &&
                    (range.first == null || r.days.maxOf { it.date } >= range.first!!) &&
                    (range.second == null || r.days.minOf { it.date } <= range.second!!) &&
                    (search == null || name(state, r.employeeId).lowercase().contains(search))
            }.sortedByDescending { it.createdAt }
            val limit = q["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val pages = maxOf(1, (list.size + limit - 1) / limit)
            val page = (q["page"]?.toIntOrNull() ?: 1).coerceIn(1, pages)
            mapOf(
                "data" to list.drop((page - 1) * limit).take(limit).map { json(state, it) },
                "meta" to mapOf("current_page" to page, "last_page" to pages, "per_page" to limit, "total" to list.size),
            )
        }

        s.get("/orgs/{org_id}/time_off_requests/{time_off_requests_id}") { req ->
            val me = req.employee()
            json(state, request(me, req.intParam("time_off_requests_id")))
        }

        // One request for each worker named (a worker asks for himself), and each worker of the groups.
        s.post("/orgs/{org_id}/time_off_requests") { req ->
            val me = req.employee()
            if (!state.hasFeature(state.org(me.orgId), "time-off-management")) throw ApiError(403, "Time off management is not in the organization's plan")
            val body = req.body(Body::class.java)
            val days = days(me.orgId, body.dates)
            val asked = if (me.role >= ServerState.MANAGER) body.employee_ids.orEmpty() else listOf(me.id)
            val errors = ArrayList<Map<String, Any?>>()
            var created = 0
            asked.distinct().forEach { id ->
                val worker = state.employees[id]?.takeIf { it.orgId == me.orgId && it.active }
                val clash = store.requests.values.any { r ->
                    r.employeeId == id && r.status in setOf("pending", "approved") && r.days.any { d -> days.any { it.date == d.date } }
                }
                when {
                    worker == null -> errors += mapOf("employee_id" to id, "message" to "Worker not found")
                    clash -> errors += mapOf("employee_id" to id, "message" to "${name(state, id)} already has time off on these days")
                    else -> {
                        created++
                        val r = Request(state.nextId(), me.orgId, id, me.id, ServerState.now())
                        r.days = days.map { Day(it.policyId, it.date, it.duration) }
                        r.approverId = body.approver_id ?: worker.timeApproverId
                        r.note = note(me, body.note)
                        store.requests[r.id] = r
                    }
                }
            }
            if (asked.isEmpty()) errors += mapOf("employee_id" to null, "message" to "Pick the workers of the time off")
            mapOf("created_count" to created, "errors" to errors)
        }

        // A status change (approve, decline with a reason, cancel) or an edit of the days, approver and note.
        s.patch("/orgs/{org_id}/time_off_requests/{time_off_request_id}") { req ->
            val me = req.employee()
            val r = request(me, req.intParam("time_off_request_id"))
            val body = req.body(Body::class.java)
            when (val status = body.status) {
                null -> {
                    if (r.status != "pending" && me.role < ServerState.MANAGER) throw ApiError(422, "Only a pending request can be edited")
                    r.days = days(me.orgId, body.dates)
                    body.approver_id?.let { r.approverId = it }
                    // as in a decision, "note" is the manager's (kept as the reason); an edit's "reason" is the request's own note
                    note(me, body.reason)?.let { r.note = it }
                    note(me, body.note)?.let { r.reason = it }
                }
                "approved", "declined" -> {
                    if (me.role < ServerState.MANAGER) throw ApiError(403, "Only a manager can review time off")
                    if (r.status != "pending") throw ApiError(422, "The request was already ${r.status}")
                    r.status = status
                    r.reviewedById = me.id
                    note(me, body.note ?: body.reason)?.let { r.reason = it }
                }
                "cancelled" -> {
                    if (r.status == "cancelled") throw ApiError(422, "The request was already cancelled")
                    r.status = status
                    r.reviewedById = me.id
                }
                else -> throw ApiError(422, "Unknown status $status")
            }
            json(state, r)
        }

        s.delete("/orgs/{org_id}/time_off_requests/{time_off_request_id}") { req ->
            val me = req.employee()
            val r = request(me, req.intParam("time_off_request_id"))
            if (r.status != "pending" && me.role < ServerState.MANAGER) throw ApiError(422, "Only a pending request can be deleted")
            store.requests.remove(r.id)
            null
        }
    }

    private fun name(state: ServerState, employeeId: Int): String =
        state.account(state.employees.getValue(employeeId).accountId).let { "${it.firstName} ${it.lastName}" }

    private fun badge(state: ServerState, employeeId: Int): Map<String, Any?> {
        val e = state.employees.getValue(employeeId)
        return mapOf("employee_id" to e.id, "photo_url" to "", "display_name" to name(state, e.id), "is_currently_active" to e.active)
    }

    private fun noteJson(state: ServerState, note: Note?) = note?.let {
        val by = state.account(it.byAccountId)
        mapOf("id" to it.id, "note" to it.text, "created_by" to mapOf("id" to by.id, "first_name" to by.firstName, "last_name" to by.lastName), "created_at_unix" to it.at)
    }

    fun json(state: ServerState, r: Request): Map<String, Any?> {
        val policies = state.area(Store::class.java) { Store() }.policies[r.orgId].orEmpty().associateBy { it.id }
        return mapOf(
            "id" to r.id,
            "employee" to badge(state, r.employeeId),
            "start_dt_unix" to r.days.minOf { it.date },
            "end_dt_unix" to r.days.maxOf { it.date },
            "duration" to r.days.sumOf { it.duration },
            "status" to r.status,
            "created_by" to badge(state, r.createdById),
            "approved_by" to r.reviewedById?.let { badge(state, it) },
            "approver" to r.approverId?.takeIf { it in state.employees }?.let { badge(state, it) },
            "created_at_unix" to r.createdAt,
            "dates" to r.days.map { d ->
                val p = policies[d.policyId]
                mapOf("id" to d.policyId, "leave_policy" to mapOf("id" to d.policyId, "name" to p?.name, "type" to p?.type), "leave_dt_unix" to d.date, "duration" to d.duration)
            },
            "note" to noteJson(state, r.note),
            "reason" to noteJson(state, r.reason),
        )
    }
}
