/*
 * Stand-in for the app's backend: the project-time approval of a project summary. The time hub lists,
 * per worker, the time allocated to a project on the stored closed time cards, day by day in the
 * organization's zone (by cost code, with the cards it came from); approving a card's time on a project
 * is kept per card and project. A wholly approved card counts as approved too.
 */
package server

import java.time.Instant
import java.time.ZoneId

object ProjectTimeRoutes : RouteSet {

    /** Approved project time: "<card id>:<project id>". */
    class Approvals {
        val keys = HashSet<String>()
    }

    private class Slice(val card: TimeCardStore.TimeCard, val costCodeId: Int?, val start: Long, val end: Long)

    override fun register(s: CrewServer) {
        val state = s.state
        val approvals = state.area(Approvals::class.java) { Approvals() }

        s.get("/orgs/{org_id}/time_card_hub/project_time/by_project") { req ->
            val me = req.employee()
            if (me.role < ServerState.MANAGER) throw ApiError(403, "Only a manager can see project time")
            fun q(name: String) = req.query[name] ?: throw ApiError(400, "$name is required")
            val projectId = q("project_id").removePrefix("eq:").toIntOrNull() ?: throw ApiError(400, "project_id is required")
            val from = q("range_start_dt_unix").toLong()
            val to = q("range_end_dt_unix").toLong()
            val zone = ZoneId.of(state.org(me.orgId).timezone)
            fun day(t: Long) = Instant.ofEpochSecond(t).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond()
            val days = generateSequence(day(from)) { Instant.ofEpochSecond(it).atZone(zone).toLocalDate().plusDays(1).atStartOfDay(zone).toEpochSecond() }
                .takeWhile { it <= to }.toList()
            val byWorker = slices(state, me.orgId, projectId, from, to)
                .filter { ClockRoutes.matches(req.query["employee_id"], it.card.employeeId.toString()) }
                .groupBy { it.card.employeeId }
            val workers = (if (req.query["only_employees_with_project_time"] == "true") byWorker.keys else state.employeesIn(me.orgId).map { it.id })
                .filter { ClockRoutes.matches(req.query["employee_id"], it.toString()) }
                .map { id -> id to name(state, id) }.sortedBy { it.second.lowercase() }
            fun approved(sl: Slice) = sl.card.status == TimeCardRoutes.APPROVED || "${sl.card.id}:$projectId" in approvals.keys
            val all = workers.map { (id, name) ->
                val mine = byWorker[id].orEmpty()
                mapOf(
                    "employee_id" to id,
                    "display_name" to name,
                    "cost_codes" to mine.groupBy { it.costCodeId }.map { (codeId, sl) ->
                        mapOf(
                            "name" to codeId?.let { state.orgLists().costCodes[it] }?.let { "${it.code} ${it.name.orEmpty()}".trim() },
                            "values" to sl.groupBy { day(it.start) }.map { (d, inDay) ->
                                mapOf(
                                    "dt_unix" to d,
                                    "duration_secs" to inDay.sumOf { it.end - it.start },
                                    "time_card_data" to inDay.map { it.card }.distinct().map { c ->
                                        mapOf("id" to c.id, "start_dt_unix" to c.start, "end_dt_unix" to c.end, "timezone" to c.timezone)
                                    },
                                )
                            },
                        )
                    },
                    "summary" to days.map { d ->
                        val inDay = mine.filter { day(it.start) == d }
                        mapOf(
                            "dt_unix" to d,
                            "duration_secs" to inDay.sumOf { it.end - it.start },
                            "approval_status" to if (inDay.isNotEmpty() && inDay.all(::approved)) "approved" else "submitted",
                        )
                    },
                )
            }
            val limit = req.query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            val page = req.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            mapOf(
                "data" to all.drop((page - 1) * limit).take(limit),
                "meta" to mapOf("current_page" to page, "last_page" to maxOf(1, (all.size + limit - 1) / limit), "per_page" to limit, "total" to all.size),
            )
        }

        // a card's time on a project approved (the app sends one per card, batched on /multi)
        s.post("/orgs/{org_id}/time_cards/{time_card_id}/projects/{project_id}/approval") { req ->
            val me = req.employee()
            val card = state.timeCards().card(me.orgId, req.intParam("time_card_id"))
            val projectId = req.intParam("project_id")
            if (card.allocations.none { it.projectId == projectId }) throw ApiError(404, "The time card has no time on this project")
            if (card.isOpen) throw ApiError(400, "The time card is still running")
            if (card.employeeId == me.id && card.approverId != me.id) throw ApiError(403, "You can't approve your own time card")
            if (me.role < ServerState.MANAGER && card.approverId != me.id) throw ApiError(403, "Only the time approver can approve")
            if (card.status == TimeCardRoutes.APPROVED || !approvals.keys.add("${card.id}:$projectId")) throw ApiError(400, "This project time is already approved")
            card.updatedAt = ServerState.now()
            null
        }
    }

    /** The time allocated to [projectId] on the organization's closed cards, cut to the range. */
    private fun slices(state: ServerState, orgId: Int, projectId: Int, from: Long, to: Long): List<Slice> {
        val out = ArrayList<Slice>()
        state.timeCards().cards.values.filter { it.orgId == orgId && !it.isOpen && it.status != TimeCardStore.DELETED }.forEach { card ->
            val sorted = card.allocations.sortedBy { it.start }
            sorted.forEachIndexed { i, a ->
                if (a.projectId != projectId) return@forEachIndexed
                val end = minOf(sorted.getOrNull(i + 1)?.start ?: card.end!!, to)
                if (end > maxOf(a.start, from)) out += Slice(card, a.costCodeId, maxOf(a.start, from), end)
            }
        }
        return out
    }

    private fun name(state: ServerState, employeeId: Int) =
        state.employees[employeeId]?.let { state.account(it.accountId) }?.let { "${it.firstName} ${it.lastName}" } ?: "?"
}
