/*
 * Stand-in for the app's backend: the clock's endpoints. Clock-in creates a time card, break and
 * clock-out edits change it (the cost allocations split as picked from the suggestions), its cost allocations, first location and clock-in photo are stored on
 * it, and the week summary and the mandatory-break alert are computed from the stored cards.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

object ClockRoutes : RouteSet {

    /** A meal break of at least this long is due once the worked time passes [MEAL_BREAK_AFTER_SECS]. */
    const val MEAL_BREAK_SECS = 30 * 60L
    const val MEAL_BREAK_AFTER_SECS = 5 * 3600L
    const val WEEK_REGULAR_SECS = 40 * 3600L

    override fun register(s: CrewServer) {
        val state = s.state
        val store = state.timeCards()

        s.post("/orgs/{org_id}/time_cards") { req ->
            val me = req.employee()
            val body = req.json
            val employeeId = body.int("employee_id") ?: me.id
            if (employeeId != me.id && me.role < ServerState.MANAGER) throw ApiError(403, "Only a manager can add time for others")
            val worker = state.employees[employeeId]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Employee not found")
            val end = body.long("end_dt_unix")
            val mobileId = body.str("mobile_local_id")
            // a card sent again (offline sync) is the same card
            store.cards.values.firstOrNull { mobileId != null && it.mobileId == mobileId && it.orgId == me.orgId }?.let {
                return@post cardJson(s, it, me)
            }
            if (end == null && store.openCard(me.orgId, worker.id) != null) {
                throw ApiError(400, "The employee already has a working time card", 400101)
            }
            val card = TimeCardStore.TimeCard(state.nextId(), me.orgId, worker.id, mobileId, body.long("start_dt_unix") ?: ServerState.now())
            card.type = body.str("type") ?: "gps"
            card.timezone = body.str("timezone") ?: state.org(me.orgId).timezone
            card.approverId = body.int("time_approver_id") ?: worker.timeApproverId
            card.trackingSessionId = body.str("tracking_session_id")
            card.createdByDevice = req.headers["elvotec-agent"]?.split("|")?.getOrNull(2)
            card.photoRequired = body.bool("is_clock_in_photo_required") == true
            card.noPhotoReason = body.str("no_photo_reason")
            body.entrySet().filter { it.key.startsWith("is_") && it.value.isJsonPrimitive }.forEach { card.details.add(it.key, it.value) }
            body.arr("breaks")?.forEach { b -> card.breaks += newBreak(state, b.asJsonObject, worker) }
            if (end == null && card.type == "gps" && AutoAllocations.applies(state, me.orgId, worker.id)) card.allocationSource = TimeCardStore.AUTOMATIC_ALLOCATIONS
            if (end != null) close(state, card, end)
            store.cards[card.id] = card
            SignOffRoutes.keep(state, card, body.arr("work_form_submissions"), me)
            CrewServer.log("time card ${card.id} of employee ${worker.id} ${if (card.isOpen) "clocked in" else "added"}")
            cardJson(s, card, me)
        }

        s.get("/orgs/{org_id}/time_cards") { req ->
            val me = req.employee()
            val q = req.query
            val page = q["page"]?.toIntOrNull() ?: 1
            val limit = q["limit"]?.toIntOrNull() ?: 20
            val includeDeleted = q["include_deleted"] == "true"
            val found = store.cards.values.filter { c ->
                c.orgId == me.orgId && (includeDeleted || c.status != TimeCardStore.DELETED) &&
                    (me.role >= ServerState.MANAGER || c.employeeId == me.id) &&
                    matches(q["id"], c.id.toString()) && matches(q["employee_id"], c.employeeId.toString()) &&
                    matches(q["status"], c.status) && matches(q["time_approver_id"], c.approverId?.toString()) &&
                    matches(q["type"], c.type) && inRange(q["start_dt_unix"], c.start)
            }.sortedByDescending { it.start }
            val lastPage = maxOf(1, (found.size + limit - 1) / limit)
            mapOf(
                "data" to found.drop((page - 1) * limit).take(limit).map { cardJson(s, it, me) },
                "meta" to mapOf("current_page" to page, "last_page" to lastPage, "per_page" to limit, "total" to found.size),
            )
        }

        s.get("/orgs/{org_id}/time_cards/{time_card_id}") { req ->
            val me = req.employee()
            cardJson(s, visibleCard(store, req, me), me)
        }

        s.patch("/orgs/{org_id}/time_cards/{time_card_id}") { req ->
            val me = req.employee()
            val card = visibleCard(store, req, me)
            val body = req.json
            if (!card.isOpen && body.str("reason").isNullOrBlank()) throw ApiError(400, "A reason is required to edit this time card")
            if (!card.isOpen) listOf("start_date" to card.start, "end_date" to card.end).forEach { (type, from) ->
                body.long(type.replace("date", "dt_unix"))?.takeIf { from != null && it != from }
                    ?.let { card.edits += TimeCardStore.Edit(type, from!!, it, me.id, ServerState.now()) }
            }
            body.long("start_dt_unix")?.let { card.start = it }
            body.int("time_approver_id")?.let { card.approverId = it }
            body.str("reason")?.let { card.reason = it }
            body.entrySet().filter { it.key.startsWith("is_") && it.value.isJsonPrimitive }.forEach { card.details.add(it.key, it.value) }
            body.arr("breaks")?.let { list ->
                val worker = state.employees.getValue(card.employeeId)
                val kept = list.map { it.asJsonObject }.map { b ->
                    card.breaks.firstOrNull { it.id == b.int("id") }?.apply {
                        start = b.long("start_dt_unix") ?: start
                        durationSecs = b.long("duration_secs") ?: durationSecs
                    } ?: newBreak(state, b, worker)
                }
                card.breaks.clear()
                card.breaks += kept.sortedBy { it.start }
            }
            body.long("end_dt_unix")?.let { end ->
                if (end <= card.start) throw ApiError(400, "The time card must end after it starts")
                close(state, card, end)
                CrewServer.log("time card ${card.id} clocked out")
            }
            body.arr("cost_allocation_selections")?.takeIf { it.size() > 0 }?.let { allocateBySelections(state, card, it) }
            SignOffRoutes.keep(state, card, body.arr("work_form_submissions"), me)
            card.updatedAt = ServerState.now()
            cardJson(s, card, me)
        }

        s.delete("/orgs/{org_id}/time_cards/{time_card_id}") { req ->
            val me = req.employee()
            val card = visibleCard(store, req, me)
            card.status = TimeCardStore.DELETED
            card.reason = req.str("reason")
            card.updatedAt = ServerState.now()
            null
        }

        s.get("/orgs/{org_id}/time_cards/{time_card_id}/cost_allocations") { req ->
            val me = req.employee()
            allocationsJson(state, visibleCard(store, req, me))
        }

        s.patch("/orgs/{org_id}/time_cards/{time_card_id}/cost_allocations") { req ->
            val me = req.employee()
            val card = visibleCard(store, req, me)
            val list = req.json.arr("allocations") ?: req.json.arr("cost_allocations") ?: JsonArray()
            card.allocationSource = TimeCardStore.MANUAL_ALLOCATIONS
            if (req.json.arr("allocations") != null) card.allocations.clear()
            else {
                // a switch (the team action's cost_allocations): the card goes on with them from their start; what came before stays
                val from = list.minOfOrNull { it.asJsonObject.long("start_dt_unix") ?: card.start } ?: card.start
                card.allocations.removeAll { it.start >= from }
            }
            list.map { it.asJsonObject }.sortedBy { it.long("start_dt_unix") ?: card.start }.forEach { a ->
                card.allocations += TimeCardStore.Allocation(
                    state.nextId(), a.long("start_dt_unix") ?: card.start,
                    a.int("work_site_id"), a.int("org_project_id") ?: a.int("project_id"), a.int("cost_code_id") ?: a.int("job_code_id"),
                )
            }
            card.updatedAt = ServerState.now()
            allocationsJson(state, card)
        }

        s.post("/orgs/{org_id}/time_cards/{time_card_id}/first_location") { req ->
            val me = req.employee()
            visibleCard(store, req, me).firstLocation = req.json
            null
        }

        // the pre-signed upload address handed out with a card that needs a clock-in photo
        // (the photo worker posts it)
        listOf(s::put, s::post).forEach { it("/uploads/clock_in_photos/{time_card_id}", true) { req ->
            val card = store.cards[req.intParam("time_card_id")] ?: throw ApiError(404, "Time card not found")
            if (req.bytes.isEmpty()) throw ApiError(400, "No photo")
            card.photo = req.bytes
            CrewServer.log("clock-in photo of time card ${card.id}: ${req.bytes.size} bytes")
            null
        } }
        s.get("/uploads/clock_in_photos/{time_card_id}") { req ->
            val card = store.cards[req.intParam("time_card_id")] ?: throw ApiError(404, "Time card not found")
            state.employeeOf(req.account.id, card.orgId) ?: throw ApiError(403, "Not a member of this organization")
            Reply(200, card.photo ?: throw ApiError(404, "No photo"), "image/jpeg")
        }

        s.get("/orgs/{org_id}/time_cards/summary/current") { req ->
            val me = req.employee()
            val schedule = with(PayPeriodRoutes) { state.paySchedules() }.schedules.values.firstOrNull { it.orgId == me.orgId }
            val now = ServerState.now()
            val weekStart = weekStart(state, me.orgId)
            val weekEnd = weekStart + 7 * ServerState.DAY - 1
            val cards = store.cardsOf(me.orgId, me.id).filter { it.start in weekStart..weekEnd }
            val worked = cards.sumOf { it.workedSecs(now) }
            val paidBreaks = cards.sumOf { c -> c.breaks.filter { it.paid }.sumOf { it.durationSecs } }
            mapOf(
                "time_summary" to summaryJson(minOf(worked, WEEK_REGULAR_SECS), maxOf(0, worked - WEEK_REGULAR_SECS), paidBreaks),
                "active_week_start_dt_unix" to weekStart,
                "active_week_end_dt_unix" to weekEnd,
                "is_fallback_pay_schedule" to (schedule == null),
            )
        }

        s.get("/orgs/{org_id}/mandatory_breaks/alert") { req ->
            req.employee()
            val work = req.query["work_duration_secs"]?.toLongOrNull() ?: 0
            val breaks = req.query["break_duration_secs"]?.toLongOrNull() ?: 0
            val required = work > MEAL_BREAK_AFTER_SECS && breaks < MEAL_BREAK_SECS
            mapOf(
                "is_required" to required,
                "alert" to if (!required) null else mapOf(
                    "alert_title" to "Meal break required",
                    "alert_message" to "A ${MEAL_BREAK_SECS / 60}-minute meal break is due after ${MEAL_BREAK_AFTER_SECS / 3600} hours of work.",
                    "accept_alert_title" to "Take break",
                    "decline_alert_title" to "Skip",
                ),
            )
        }
    }

    internal fun visibleCard(store: TimeCardStore, req: Request, me: ServerState.Employee): TimeCardStore.TimeCard {
        val card = store.card(me.orgId, req.intParam("time_card_id"))
        if (card.employeeId != me.id && me.role < ServerState.MANAGER) throw ApiError(403, "Not your time card")
        return card
    }

    /** Splits the card's time over the projects and cost codes picked at each visited work site, by their percentages. */
    private fun allocateBySelections(state: ServerState, card: TimeCardStore.TimeCard, sites: JsonArray) {
        val span = (card.end ?: ServerState.now()) - card.start
        var start = card.start.toDouble()
        card.allocations.clear()
        card.allocationSource = TimeCardStore.MANUAL_ALLOCATIONS
        sites.map { it.asJsonObject }.forEach { site ->
            site.arr("selections")?.map { it.asJsonObject }?.forEach { p ->
                p.arr("cost_codes")?.map { it.asJsonObject }.orEmpty().ifEmpty { listOf(null) }.forEach { c ->
                    card.allocations += TimeCardStore.Allocation(state.nextId(), start.toLong(), site.int("work_site_id"), p.int("project_id"), c?.int("cost_code_id"))
                    start += span * (p.int("percent") ?: 0) / 100.0 * (c?.int("percent") ?: 100) / 100.0 / sites.size()
                }
            }
        }
    }

    private fun newBreak(state: ServerState, b: JsonObject, worker: ServerState.Employee) =
        TimeCardStore.Break(state.nextId(), b.long("start_dt_unix") ?: ServerState.now(), b.long("duration_secs") ?: 0, worker.breaksPaid)

    private fun close(state: ServerState, card: TimeCardStore.TimeCard, end: Long) {
        card.end = end
        card.status = TimeCardStore.SUBMITTED
        if (card.allocationSource == TimeCardStore.AUTOMATIC_ALLOCATIONS) AutoAllocations.allocate(state, card)
        state.employees[card.employeeId]?.let {
            it.lastClockedOut = end
            it.lastClockedOutTimezone = card.timezone
        }
    }

    /** "eq:1,2" (any of), "neq:1+neq:2" (none of) or a plain value; no filter matches everything. */
    /** The start of the current week of the organization's pay schedule; without one, a Monday week stands in (a fallback). */
    fun weekStart(state: ServerState, orgId: Int): Long {
        val schedule = with(PayPeriodRoutes) { state.paySchedules() }.schedules.values.firstOrNull { it.orgId == orgId }
        val zone = runCatching { ZoneId.of(schedule?.timezone ?: state.org(orgId).timezone) }.getOrDefault(ZoneId.of("UTC"))
        return Instant.ofEpochSecond(ServerState.now()).atZone(zone).toLocalDate()
            .with(TemporalAdjusters.previousOrSame(schedule?.let { DayOfWeek.of(if (it.startDay == 0) 7 else it.startDay) } ?: DayOfWeek.MONDAY))
            .atStartOfDay(zone).toEpochSecond()
    }

    fun matches(filter: String?, value: String?): Boolean {
        if (filter == null) return true
        return when {
            filter.startsWith("eq:") -> value in filter.removePrefix("eq:").split(',')
            filter.startsWith("neq:") -> filter.split('+').none { it.removePrefix("neq:") == value }
            else -> value in filter.split(',')
        }
    }

    /** "gte:from+lt:to" on a time. */
    fun inRange(filter: String?, value: Long): Boolean = filter == null || filter.split('+').all { part ->
        val n = part.substringAfter(':').toLongOrNull() ?: return@all true
        when (part.substringBefore(':')) {
            "gte" -> value >= n
            "gt" -> value > n
            "lt" -> value < n
            "lte" -> value <= n
            else -> true
        }
    }

    private fun summaryJson(regularSecs: Long, overSecs: Long, paidBreakSecs: Long) = mapOf(
        "regular" to regularSecs / 60,
        "over_time" to overSecs / 60,
        "double_time" to 0,
        "paid_break_time" to paidBreakSecs / 60,
    )

    internal fun allocationsJson(state: ServerState, card: TimeCardStore.TimeCard): List<Map<String, Any?>> {
        // an automatic card's allocations follow its trip (its logs may come in after the clock-out)
        if (card.allocationSource == TimeCardStore.AUTOMATIC_ALLOCATIONS) AutoAllocations.allocate(state, card)
        return allocationsOf(state, card)
    }

    private fun allocationsOf(state: ServerState, card: TimeCardStore.TimeCard) = card.allocations.mapIndexed { i, a ->
        val next = card.allocations.getOrNull(i + 1)?.start ?: card.end ?: ServerState.now()
        mapOf(
            "id" to a.id,
            "start_dt_unix" to a.start,
            "work_site" to a.workSiteId?.let { state.projects().workSites[it] }?.let { w ->
                mapOf(
                    "id" to w.id, "org_id" to w.orgId, "type" to "geofence", "name" to w.name, "geofence_radius_meters" to w.radius, "enabled" to w.enabled,
                    "place" to mapOf("place_id" to w.placeId, "formatted_place_name" to w.placeName, "latitude" to w.lat, "longitude" to w.lng),
                )
            },
            "org_project" to a.projectId?.let { state.projects().projects[it] }?.let { mapOf("id" to it.id, "name" to it.name) },
            "project" to null,
            "cost_code" to a.costCodeId?.let { state.orgLists().costCodes[it] }?.let { mapOf("id" to it.id, "code" to it.code, "name" to it.name) },
            "parsed_metadata" to a.metadata,
            "duration_secs" to (next - a.start).coerceAtLeast(0),
            "paid_break_secs" to null,
            "unpaid_break_secs" to null,
            "project_work_site" to null,
            "job_code" to null,
        )
    }

    /** A card as the app reads it (app.timeclock2.TimeEntry). */
    fun cardJson(s: CrewServer, card: TimeCardStore.TimeCard, viewer: ServerState.Employee): Map<String, Any?> {
        val state = s.state
        val worker = state.employees.getValue(card.employeeId)
        val approver = card.approverId?.let { state.employees[it] } ?: worker
        val paidBreaks = card.breaks.filter { it.paid }.sumOf { it.durationSecs }
        return mapOf(
            "id" to card.id,
            "mobile_local_id" to card.mobileId,
            "start_dt_unix" to card.start,
            "type" to card.type,
            "timezone" to card.timezone,
            "time_approver" to state.workerJson(approver, viewer),
            "breaks" to card.breaks.map {
                mapOf("id" to it.id, "start_dt_unix" to it.start, "duration_secs" to it.durationSecs, "is_paid" to it.paid)
            },
            "end_dt_unix" to card.end,
            "status" to card.status,
            "worker" to state.workerJson(worker, viewer),
            "created_at_unix" to card.createdAt,
            "updated_at_unix" to card.updatedAt,
            "time_summary" to summaryJson(card.workedSecs(), 0, paidBreaks),
            "tracking_session_id" to card.trackingSessionId,
            "is_map_hidden" to false,
            "cost_allocations" to allocationsJson(state, card),
            "alerts" to emptyList<String>(),
            "last_location" to null,
            "created_by_device_id" to card.createdByDevice,
            "details" to card.details,
            "cost_allocations_source" to card.allocationSource,
            "clock_in_photo" to if (!card.photoRequired && card.noPhotoReason == null) null else mapOf(
                "no_photo_reason" to card.noPhotoReason,
                "upload_url" to if (card.photoRequired && card.noPhotoReason == null) "${s.baseUrl}uploads/clock_in_photos/${card.id}" else null,
                "upload_expires_at" to ServerState.now() + 600,
            ),
            "work_form_submissions" to SignOffRoutes.cardJson(state, card),
        )
    }

    private fun JsonObject.value(name: String): JsonElement? = get(name)?.takeUnless { it is JsonNull }
    private fun JsonObject.str(name: String) = value(name)?.asString
    private fun JsonObject.int(name: String) = value(name)?.asInt
    private fun JsonObject.long(name: String) = value(name)?.asLong
    private fun JsonObject.bool(name: String) = value(name)?.asBoolean
    private fun JsonObject.arr(name: String): JsonArray? = value(name)?.takeIf { it.isJsonArray }?.asJsonArray
}
