/*
 * Stand-in for the app's backend: automatic project time. A GPS card clocked in by an employee whose project-time rule
 * group is in "auto" mode (an organization with the automate-time-tracking feature) has its time allocated by the
 * server from the work sites visited on its trip (TripRoutes): a visit to a site goes to the site's project (not one
 * of the group's excluded projects), and driving and time outside projects go to the next project, split evenly over
 * the card's projects, or to no project, as the group's targets say (driving with its cost code). Each allocation
 * carries its breakdown (parsed_metadata). A save of allocations by the app makes the card's allocations manual.
 */
package server

import com.google.gson.JsonObject

object AutoAllocations {

    const val FEATURE = "automate-time-tracking"
    private const val AT_PROJECT = "at_project_time_secs"
    private const val OUTSIDE = "outside_project_time_secs"
    private const val DRIVING = "driving_time_secs"

    /** Whether a card that [employeeId] clocks in now has its time allocated by the server. */
    fun applies(state: ServerState, orgId: Int, employeeId: Int): Boolean =
        state.hasFeature(state.org(orgId), FEATURE) &&
            RulesRoutes.projectTimeRules(state, orgId, employeeId).get("assignment_mode")?.takeIf { it.isJsonPrimitive }?.asString == "auto"

    private class Chunk(val start: Long, val end: Long, val kind: String, val projectId: Int?, val siteId: Int?, val meters: Long)

    private class Piece(val start: Long, val secs: Long, val kind: String, val projectId: Int?, val siteId: Int?, val costCodeId: Int?, val meters: Long)

    /** Replaces the card's allocations with those of its trip so far (to its end, or now while it runs). */
    fun allocate(state: ServerState, card: TimeCardStore.TimeCard) {
        val rules = RulesRoutes.projectTimeRules(state, card.orgId, card.employeeId)
        val excluded = (rules.ints("excluded_project_ids") + (rules.get("excluded_projects")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject?.get("id")?.asInt } ?: emptyList())).toSet()
        val drivingCode = rules.get("driving_time_cost_code_id")?.takeUnless { it.isJsonNull }?.asInt
            ?: rules.get("driving_time_cost_code")?.takeIf { it.isJsonObject }?.asJsonObject?.get("id")?.asInt
        val end = card.end ?: ServerState.now()
        val segments = TripRoutes.segments(state, card)
        // each run of the trip lasts from its start to the next one's (the first from the card's start, the last to its end)
        val chunks = if (segments.isEmpty()) listOf(Chunk(card.start, end, OUTSIDE, null, null, 0)) else segments.mapIndexed { i, seg ->
            val from = if (i == 0) card.start else (seg["start_dt_unix"] as Long).coerceIn(card.start, end)
            val to = segments.getOrNull(i + 1)?.let { (it["start_dt_unix"] as Long).coerceIn(card.start, end) } ?: end
            val siteId = (seg["location_reading"] as Map<*, *>?)?.get("work_site_id") as Int?
            val project = siteId?.let { id -> state.projects().projects.values.firstOrNull { it.orgId == card.orgId && id in it.workSiteIds && it.id !in excluded } }
            when {
                seg["activity_type"] == "driving" -> Chunk(from, to, DRIVING, null, null, (seg["distance_meters"] as Int?)?.toLong() ?: 0)
                project != null -> Chunk(from, to, AT_PROJECT, project.id, siteId, 0)
                else -> Chunk(from, to, OUTSIDE, null, siteId, 0)
            }
        }.filter { it.end > it.start }
        val projects = chunks.filter { it.kind == AT_PROJECT }.distinctBy { it.projectId }
        val pieces = chunks.flatMapIndexed { i, c ->
            val secs = c.end - c.start
            if (c.kind == AT_PROJECT) return@flatMapIndexed listOf(Piece(c.start, secs, c.kind, c.projectId, c.siteId, null, 0))
            val target = rules.get(if (c.kind == DRIVING) "assign_driving_time_target" else "assign_non_project_time_target")?.takeIf { it.isJsonPrimitive }?.asString
            val code = drivingCode.takeIf { c.kind == DRIVING }
            val next = chunks.drop(i + 1).firstOrNull { it.kind == AT_PROJECT } ?: chunks.take(i).lastOrNull { it.kind == AT_PROJECT }
            when {
                target == "next-project" && next != null -> listOf(Piece(c.start, secs, c.kind, next.projectId, next.siteId, code, c.meters))
                target == "split-evenly" && projects.isNotEmpty() -> projects.mapIndexed { k, p ->
                    val from = c.start + secs * k / projects.size
                    Piece(from, c.start + secs * (k + 1) / projects.size - from, c.kind, p.projectId, p.siteId, code, c.meters / projects.size)
                }
                else -> listOf(Piece(c.start, secs, c.kind, null, null, code, c.meters))
            }
        }
        val allocations = ArrayList<TimeCardStore.Allocation>()
        val sums = ArrayList<LinkedHashMap<String, Long>>()
        pieces.forEach { p ->
            val last = allocations.lastOrNull()
            if (last == null || last.projectId != p.projectId || last.costCodeId != p.costCodeId) {
                allocations += TimeCardStore.Allocation(card.id * 1000 + allocations.size, p.start, p.siteId, p.projectId, p.costCodeId)
                sums += linkedMapOf(AT_PROJECT to 0L, OUTSIDE to 0L, "paid_break_time_secs" to 0L, DRIVING to 0L, "driving_distance_meters" to 0L)
            }
            sums.last().merge(p.kind, p.secs, Long::plus)
            sums.last().merge("driving_distance_meters", p.meters, Long::plus)
            sums.last().merge("paid_break_time_secs", card.breaks.filter { it.paid && it.start >= p.start && it.start < p.start + p.secs }.sumOf { it.durationSecs }, Long::plus)
        }
        allocations.forEachIndexed { i, a -> a.metadata = sums[i] }
        card.allocations.clear()
        card.allocations += allocations
    }

    private fun JsonObject.ints(name: String): List<Int> = get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt } ?: emptyList()
}
