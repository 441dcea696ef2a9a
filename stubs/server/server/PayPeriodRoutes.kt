/*
 * Stand-in for the app's backend: an organization's pay schedules. Each schedule is stored as the admin set it
 * (type, start weekday, reference start, time zone); its current period is worked out from the clock on every read.
 */
package server

import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

object PayPeriodRoutes : RouteSet {

    class Schedule(val id: Int, val orgId: Int, var type: String, var startDay: Int, var reference: Long?, var timezone: String)

    class Store {
        val schedules = LinkedHashMap<Int, Schedule>()
    }

    fun ServerState.paySchedules(): Store = area { Store() }

    private val types = setOf("weekly", "bi-weekly", "monthly", "semi-monthly")

    /** Start weekday as the app numbers it: Sunday 0, Monday 1 .. Saturday 6. */
    private fun weekday(no: Int) = DayOfWeek.of(if (no == 0) 7 else no)

    /** The period that holds [now]: (start, end) in seconds. */
    fun current(s: Schedule, now: Long): Pair<Long, Long> {
        val zone = ZoneId.of(s.timezone)
        val today = Instant.ofEpochSecond(now).atZone(zone).toLocalDate()
        fun at(d: java.time.LocalDate) = d.atStartOfDay(zone).toEpochSecond()
        return when (s.type) {
            "monthly" -> at(today.withDayOfMonth(1)) to at(today.withDayOfMonth(1).plusMonths(1)) - 1
            "semi-monthly" -> if (today.dayOfMonth <= 15) at(today.withDayOfMonth(1)) to at(today.withDayOfMonth(16)) - 1
                else at(today.withDayOfMonth(16)) to at(today.withDayOfMonth(1).plusMonths(1)) - 1
            else -> {
                val length = (if (s.type == "weekly") 7 else 14) * ServerState.DAY
                val anchor = s.reference ?: at(today.with(TemporalAdjusters.previousOrSame(weekday(s.startDay))))
                val start = anchor + Math.floorDiv(now - anchor, length) * length
                start to start + length - 1
            }
        }
    }

    private fun json(s: Schedule): Map<String, Any> {
        val (start, end) = current(s, ServerState.now())
        return mapOf(
            "id" to s.id, "org_id" to s.orgId, "pay_period_type" to s.type, "start_day_no" to s.startDay,
            "start_day_name" to weekday(s.startDay).name.lowercase(), "timezone" to s.timezone,
            "start_dt_unix" to start, "end_dt_unix" to end, "reference_period_start_dt_unix" to (s.reference ?: start),
        )
    }

    override fun register(s: CrewServer) {
        val state = s.state

        fun admin(req: Request) = req.employee().also {
            if (it.role < ServerState.ADMIN) throw ApiError(403, "Only an admin can change pay periods")
        }

        fun fill(req: Request, into: Schedule) = into.apply {
            type = req.need("pay_period_type").also { if (it !in types) throw ApiError(400, "Unknown pay period type") }
            reference = req.json.get("reference_period_start_dt_unix")?.takeUnless { it.isJsonNull }?.asLong
            timezone = req.str("timezone") ?: state.org(orgId).timezone
            // a schedule saved with a first period's start date and no start day starts on that date's weekday
            startDay = req.json.get("start_day_no")?.takeUnless { it.isJsonNull }?.asInt
                ?: reference?.let { Instant.ofEpochSecond(it).atZone(ZoneId.of(timezone)).dayOfWeek.value % 7 } ?: 1
        }

        s.get("/orgs/{org_id}/pay_schedules") { req ->
            val me = req.employee()
            state.paySchedules().schedules.values.filter { it.orgId == me.orgId }.map(::json)
        }
        s.post("/orgs/{org_id}/pay_schedules") { req ->
            val me = admin(req)
            val schedule = fill(req, Schedule(state.nextId(), me.orgId, "", 1, null, ""))
            state.paySchedules().schedules[schedule.id] = schedule
            json(schedule)
        }
        s.put("/orgs/{org_id}/pay_schedules/{id}") { req ->
            val me = admin(req)
            val schedule = state.paySchedules().schedules[req.intParam("id")]?.takeIf { it.orgId == me.orgId }
                ?: throw ApiError(404, "Pay schedule not found")
            json(fill(req, schedule))
        }
    }
}
