/*
 * Stand-in for the app's backend: a manager's bulk clock-in of team members (manual time cards).
 * Each member gets an open time card from the given start, with the given cost allocation; a member
 * who is already clocked in is reported as a failure. Bulk clock-out, breaks and allocation changes
 * go through POST /multi to the clock's time card routes.
 */
package server

import com.google.gson.JsonObject

object TeamActionRoutes : RouteSet {

    override fun register(s: CrewServer) {
        val state = s.state
        val store = state.timeCards()

        s.post("/orgs/{org_id}/manual_time_cards") { req ->
            val me = req.employee()
            if (me.role < ServerState.MANAGER) throw ApiError(403, "Only a manager can add time for others")
            val body = req.json
            val start = body.get("start_dt_unix")?.asLong ?: throw ApiError(400, "start_dt_unix is required")
            val allocations = body.get("cost_allocations")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
            body.get("employee_ids")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }.orEmpty().map { id ->
                val worker = state.employees[id]?.takeIf { it.orgId == me.orgId && it.active } ?: throw ApiError(404, "Employee not found")
                val name = state.account(worker.accountId).let { "${it.firstName} ${it.lastName}" }
                if (store.openCard(me.orgId, worker.id) != null) return@map mapOf("status" to "failure", "employee_display_name" to name)
                val card = TimeCardStore.TimeCard(state.nextId(), me.orgId, worker.id, null, start)
                card.type = "manual"
                card.timezone = body.get("timezone")?.asString ?: state.org(me.orgId).timezone
                card.approverId = body.get("time_approver_id")?.asInt ?: worker.timeApproverId
                allocations.forEach { a -> card.allocations += allocation(state, a, start) }
                store.cards[card.id] = card
                CrewServer.log("time card ${card.id} of employee ${worker.id} clocked in by ${me.id}")
                mapOf("status" to "success", "employee_display_name" to name)
            }
        }
    }

    private fun allocation(state: ServerState, a: JsonObject, start: Long): TimeCardStore.Allocation {
        fun int(key: String) = a.get(key)?.takeUnless { it.isJsonNull }?.asInt
        return TimeCardStore.Allocation(state.nextId(), a.get("start_dt_unix")?.takeUnless { it.isJsonNull }?.asLong ?: start,
            int("work_site_id"), int("project_id"), int("cost_code_id"))
    }
}
