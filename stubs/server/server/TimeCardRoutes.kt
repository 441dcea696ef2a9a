/*
 * Stand-in for the app's backend: the time-card endpoints of managers and of the hours sign-off.
 * Approving one card or every submitted card of a filter, and the week's hours sign-off (overview,
 * signed approval, correction request) are computed from the stored time cards ([TimeCardStore]).
 */
package server

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

object TimeCardRoutes : RouteSet {

    const val REGULAR_DAY_SECS = 8 * 3600L
    const val DOUBLE_TIME_AFTER_SECS = 12 * 3600L

    /** The week's sign-offs: summary request id to what the worker answered. */
    class SignOffs {
        val approvals = LinkedHashMap<String, String>()
        val corrections = LinkedHashMap<String, String>()
    }

    override fun register(s: CrewServer) {
        val state = s.state
        val store = state.timeCards()
        val signOffs = state.area(SignOffs::class.java) { SignOffs() }

        s.post("/orgs/{org_id}/time_cards/{time_card_id}/approve") { req ->
            val me = req.employee()
            val card = store.card(me.orgId, req.intParam("time_card_id"))
            approve(card, me)
            ClockRoutes.cardJson(s, card, me)
        }

        // every submitted card of the list's filter
        s.post("/orgs/{org_id}/time_cards/approve") { req ->
            val me = req.employee()
            if (me.role < ServerState.MANAGER) throw ApiError(403, "Only a manager can approve time cards")
            val q = req.query
            store.cards.values.filter { c ->
                c.orgId == me.orgId && c.status == TimeCardStore.SUBMITTED && (c.employeeId != me.id || (c.approverId ?: c.employeeId) == me.id) &&
                    ClockRoutes.matches(q["employee_id"], c.employeeId.toString()) &&
                    ClockRoutes.matches(q["time_approver_id"], c.approverId?.toString()) &&
                    ClockRoutes.matches(q["type"], c.type) && ClockRoutes.inRange(q["start_dt_unix"], c.start)
            }.forEach { approve(it, me) }
            null
        }

        // the card's action log, from what is stored of it: made, edited, ended, approved
        s.get("/orgs/{org_id}/time_cards/{time_card_id}/logs") { req ->
            val me = req.employee()
            val card = store.card(me.orgId, req.intParam("time_card_id"))
            if (card.employeeId != me.id && me.role < ServerState.MANAGER) throw ApiError(403, "Not your time card")
            val time = { t: Long -> Instant.ofEpochSecond(t).atZone(ZoneId.of(card.timezone)).format(DateTimeFormatter.ofPattern("h:mm a")) }
            fun log(at: Long, reason: String?, vararg actions: String) =
                mapOf("created_at_unix" to at, "reason" to reason, "actions" to actions.map { mapOf("description" to it) })
            listOfNotNull(
                log(card.createdAt, null, "Time card created (${card.type})"),
                *card.edits.map { log(it.at, card.reason, "${it.type.replace('_', ' ').replaceFirstChar(Char::uppercase)} changed from ${time(it.from)} to ${time(it.to)}") }.toTypedArray(),
                card.end?.let { log(it, null, "Ended at ${time(it)}") },
                log(card.updatedAt, null, "Approved").takeIf { card.status == APPROVED },
            ).sortedBy { it["created_at_unix"] as Long }
        }

        s.get("/orgs/{org_id}/time_summary_sign_offs/overview") { req ->
            val me = signer(state, req)
            val week = week(state, me)
            val cards = weekCards(store, me, week)
            val id = requestId(me, week)
            if (cards.isEmpty() || id in signOffs.approvals) return@get null
            mapOf(
                "start_dt_unix" to week.first,
                "end_dt_unix" to week.last,
                "has_submitted_correction" to (id in signOffs.corrections),
                "summary_request_id" to id,
                "data" to cards.groupBy { day(it.start, zone(state, me)) }.map { (day, list) -> dayJson(day, list) },
            )
        }

        s.get("/orgs/{org_id}/time_summary_sign_offs/changes") { req ->
            val me = signer(state, req)
            val local = { t: Long -> LocalDateTime.ofEpochSecond(t, 0, ZoneOffset.UTC).format(WALL_CLOCK) }
            mapOf("data" to weekCards(store, me, week(state, me)).filter { it.edits.isNotEmpty() }.map { card ->
                mapOf(
                    "time_card_id" to card.id,
                    "start_dt_unix" to card.start,
                    "timezone" to card.timezone,
                    "changes" to card.edits.map { e ->
                        val by = state.account(state.employees.getValue(e.byId).accountId)
                        mapOf(
                            "type" to e.type,
                            "created_by" to mapOf("id" to e.byId, "first_name" to by.firstName, "last_name" to by.lastName),
                            "initial_value" to local(e.from),
                            "current_value" to local(e.to),
                            "created_at_unix" to e.at,
                        )
                    },
                )
            })
        }

        s.post("/orgs/{org_id}/time_summary_sign_offs/approvals") { req ->
            val me = signer(state, req)
            val id = req.need("summary_request_id")
            if (id != requestId(me, week(state, me))) throw ApiError(404, "Sign-off request not found")
            signOffs.approvals[id] = req.need("signature")
            CrewServer.log("hours of employee ${me.id} signed off ($id)")
            null
        }

        s.post("/orgs/{org_id}/time_summary_sign_offs/corrections") { req ->
            val me = signer(state, req)
            val id = req.need("summary_request_id")
            if (id != requestId(me, week(state, me))) throw ApiError(404, "Sign-off request not found")
            signOffs.corrections[id] = req.need("note")
            null
        }
    }

    /** A manager, admin or the card's own time approver approves a submitted card of someone else. */
    private fun approve(card: TimeCardStore.TimeCard, me: ServerState.Employee) {
        if (card.status != TimeCardStore.SUBMITTED) throw ApiError(400, "Only a submitted time card can be approved")
        // a card with no approver of its own is approved by its worker (the card reads so, ClockRoutes.cardJson)
        if (card.employeeId == me.id && (card.approverId ?: card.employeeId) != me.id) throw ApiError(403, "You can't approve your own time card")
        if (me.role < ServerState.MANAGER && card.approverId != me.id) throw ApiError(403, "Only the time approver can approve")
        card.status = APPROVED
        card.updatedAt = ServerState.now()
    }

    /**
     * The app names no organization on these paths ("{org_id}" comes as written): the caller's
     * organization is the one of its only active membership, else the one of the path.
     */
    private fun signer(state: ServerState, req: Request): ServerState.Employee =
        req.params["org_id"]?.toIntOrNull()?.let { req.employee() }
            ?: state.employeesOf(req.account.id).firstOrNull { it.active } ?: throw ApiError(403, "Not a member of an organization")

    private fun zone(state: ServerState, me: ServerState.Employee): ZoneId = ZoneId.of(state.org(me.orgId).timezone)

    /** The current week, Monday to Sunday in the organization's time zone, as first and last second. */
    private fun week(state: ServerState, me: ServerState.Employee): LongRange {
        val zone = zone(state, me)
        val start = Instant.ofEpochSecond(ServerState.now()).atZone(zone).toLocalDate()
            .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(zone).toEpochSecond()
        return start until start + 7 * ServerState.DAY
    }

    private fun requestId(me: ServerState.Employee, week: LongRange) = "${me.id}-${week.first}"

    /** The caller's closed cards that started this week. */
    private fun weekCards(store: TimeCardStore, me: ServerState.Employee, week: LongRange) =
        store.cardsOf(me.orgId, me.id).filter { !it.isOpen && it.start in week }.sortedBy { it.start }

    private fun day(time: Long, zone: ZoneId) = Instant.ofEpochSecond(time).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond()

    /** A day's hours: up to 8 regular, then overtime up to 12, then double time. */
    private fun dayJson(day: Long, cards: List<TimeCardStore.TimeCard>): Map<String, Any?> {
        val worked = cards.sumOf { it.workedSecs() }
        return mapOf(
            "dt_unix" to day,
            "is_edited" to cards.any { it.edits.isNotEmpty() },
            "duration_secs" to worked,
            "regular_secs" to minOf(worked, REGULAR_DAY_SECS),
            "overtime_secs" to (minOf(worked, DOUBLE_TIME_AFTER_SECS) - REGULAR_DAY_SECS).coerceAtLeast(0),
            "double_time_secs" to (worked - DOUBLE_TIME_AFTER_SECS).coerceAtLeast(0),
            "paid_time_off_secs" to 0,
            "break_time_secs" to cards.sumOf { c -> c.breaks.sumOf { it.durationSecs } },
        )
    }

    const val APPROVED = "approved"
    private val WALL_CLOCK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
}
