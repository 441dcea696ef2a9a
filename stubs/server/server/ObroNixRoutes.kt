/*
 * Stand-in for the app's backend: a time card's cost allocations set by project durations (the
 * project cost allocations screen). Each allocation starts where the one before ends, from the
 * card's start; the stored allocations come back as the clock's routes give them.
 */
package server

import com.google.gson.JsonObject

object ObroNixRoutes : RouteSet {
    override fun register(s: CrewServer) {
        val state = s.state
        s.put("/orgs/{org_id}/time_cards/{time_card_id}/cost_allocations") { req ->
            val card = ClockRoutes.visibleCard(state.timeCards(), req, req.employee())
            var start = card.start
            card.allocations.clear()
            card.allocationSource = TimeCardStore.MANUAL_ALLOCATIONS
            req.json.getAsJsonArray("cost_allocations").map { it.asJsonObject }.forEach { a ->
                card.allocations += TimeCardStore.Allocation(state.nextId(), start, a.int("work_site_id"), a.int("org_project_id"), a.int("cost_code_id"))
                start += a.int("duration_secs") ?: 0
            }
            card.updatedAt = ServerState.now()
            ClockRoutes.allocationsJson(state, card)
        }
    }

    private fun JsonObject.int(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asInt
}
