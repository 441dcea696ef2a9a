/*
 * Stand-in for the app's backend: a project's metrics charts (hours and cost) computed from the time
 * allocated to the project on the stored time cards. Cost is hours times the worker's latest hourly
 * pay rate (none set: no cost). The stand-in keeps no overtime rules, so every hour is regular (REG_TIME).
 * The miles and travel charts (chart=miles_travel_time) put the same work time against travel time and
 * miles; the stand-in records no trips, so those are zero.
 */
package server

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object ProjectChartRoutes : RouteSet {
    private class Slice(val employeeId: Int, val costCodeId: Int?, val start: Long, val end: Long)

    override fun register(s: CrewServer) {
        val state = s.state
        s.get("/v3/orgs/{org_id}/org_projects/{project_id}/metrics/chart") { req ->
            val me = req.employee()
            val p = state.projects().projects[req.intParam("project_id")]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Project not found")
            fun q(name: String) = req.query[name] ?: throw ApiError(400, "$name is required")
            val from = q("range_start_dt_unix").toLong()
            val to = q("range_end_dt_unix").toLong()
            val slices = workSlices(state, me.orgId, p.id, from, to)
            if (q("chart") == "miles_travel_time") return@get milesChart(state, slices, from, to, q("group_by"), q("dimension"), req.query["group_by_time_interval"])
            val cost = when (q("chart")) { "hours" -> false; "cost" -> true; else -> throw ApiError(400, "Unknown chart") }
            fun rate(employeeId: Int) = state.team().compensations[employeeId]?.lastOrNull()?.get("pay_rate") as? Double ?: 0.0
            fun amount(sl: List<Slice>) = sl.sumOf { (it.end - it.start) * if (cost) rate(it.employeeId) / 3600 else 1.0 }.toFloat()
            val legend = LinkedHashMap<String, String>()
            fun person(sl: Slice) = "person_${sl.employeeId}".also { k -> legend[k] = personName(state, sl.employeeId) }
            fun code(sl: Slice) = "cost_code_${sl.costCodeId}".also { k ->
                legend[k] = sl.costCodeId?.let { state.orgLists().costCodes[it] }?.let { "${it.code} ${it.name.orEmpty()}".trim() } ?: "No cost code"
            }
            fun hourType(sl: Slice) = "REG_TIME".also { legend[it] = "Regular" }
            val (xOf, keyOf) = when (val g = q("group_by")) {
                "hour_type", "person", "cost_code" -> null to mapOf("hour_type" to ::hourType, "person" to ::person, "cost_code" to ::code).getValue(g)
                "person_hour_type" -> ::person to ::hourType
                "cost_code_hour_type" -> ::code to ::hourType
                "person_cost_code" -> ::person to ::code
                else -> throw ApiError(400, "Unknown group_by")
            }
            // x positions: the summary's groups (or one total), else the time buckets of the range.
            val columns: List<Pair<String, List<Slice>>> = when (val dim = q("dimension")) {
                "summary" -> if (xOf == null) listOf("Total" to slices) else {
                    val labels = LinkedHashMap<String, String>()
                    slices.groupBy { sl -> xOf(sl).also { labels[it] = legend.getValue(it) } }.map { (k, v) -> labels.getValue(k) to v }
                }
                "totals_over_time", "cumulative_over_time" -> {
                    val cols = ArrayList<Pair<String, List<Slice>>>()
                    buckets(slices, from, to, req.query["group_by_time_interval"]).forEach { (label, inBucket) ->
                        cols += label to (if (dim == "cumulative_over_time") cols.lastOrNull()?.second.orEmpty() else emptyList()) + inBucket
                    }
                    cols
                }
                else -> throw ApiError(400, "Unknown dimension")
            }
            slices.forEach { keyOf(it) }
            val series = if (q("group_by") == "hour_type" && q("dimension") == "summary") "series_all_hour_types" else "series_default"
            val keys = legend.keys.filter { k -> slices.any { keyOf(it) == k } }
            mapOf(
                "data" to columns.map { (label, sl) ->
                    mapOf("label" to label, "series" to series, "value_unit" to if (cost) "dollars" else "seconds",
                        "values" to keys.map { k -> mapOf("key" to k, "amount" to amount(sl.filter { keyOf(it) == k })) })
                },
                "legend" to keys.map { mapOf("key" to it, "label" to legend.getValue(it)) },
            )
        }
    }

    /** The time allocated to [projectId] on the organization's cards, cut to the range. */
    private fun workSlices(state: ServerState, orgId: Int, projectId: Int, from: Long, to: Long): List<Slice> {
        val slices = ArrayList<Slice>()
        state.timeCards().cards.values.filter { it.orgId == orgId && it.status != TimeCardStore.DELETED }.forEach { card ->
            val sorted = card.allocations.sortedBy { it.start }
            sorted.forEachIndexed { i, a ->
                if (a.projectId != projectId) return@forEachIndexed
                val end = minOf(sorted.getOrNull(i + 1)?.start ?: card.end ?: ServerState.now(), to)
                if (end > maxOf(a.start, from)) slices += Slice(card.employeeId, a.costCodeId, maxOf(a.start, from), end)
            }
        }
        return slices
    }

    private fun personName(state: ServerState, employeeId: Int) =
        state.employees[employeeId]?.let { state.account(it.accountId) }?.let { "${it.firstName} ${it.lastName}" } ?: "?"

    /** The range's time buckets (day, week or month from its start, in UTC), each with its label and the part of the slices in it. */
    private fun buckets(slices: List<Slice>, from: Long, to: Long, interval: String?): List<Pair<String, List<Slice>>> {
        val unit = mapOf("day" to Calendar.DAY_OF_MONTH, "week" to Calendar.WEEK_OF_YEAR, "month" to Calendar.MONTH)[interval]
            ?: throw ApiError(400, "Unknown group_by_time_interval")
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = from * 1000 }
        val format = SimpleDateFormat(if (unit == Calendar.MONTH) "MMM yyyy" else "MMM d", Locale.US).apply { timeZone = cal.timeZone }
        val out = ArrayList<Pair<String, List<Slice>>>()
        while (cal.timeInMillis / 1000 <= to) {
            val start = cal.timeInMillis / 1000
            val label = format.format(cal.time)
            cal.add(unit, 1)
            val end = cal.timeInMillis / 1000
            out += label to slices.mapNotNull { sl -> Slice(sl.employeeId, sl.costCodeId, maxOf(sl.start, start), minOf(sl.end, end)).takeIf { it.end > it.start } }
        }
        return out
    }

    /**
     * Work time (seconds) against travel time (seconds) or miles: one series each, in total or by person, summed
     * over the range or by time bucket. No trips are stored, so travel time and miles are zero.
     */
    private fun milesChart(state: ServerState, slices: List<Slice>, from: Long, to: Long, groupBy: String, dimension: String, interval: String?): Map<String, Any> {
        val (seriesNames, byPerson) = when (groupBy) {
            "work_travel_time" -> listOf("work_time", "travel_time") to false
            "person_work_travel_time" -> listOf("work_time", "travel_time") to true
            "miles_travel_time" -> listOf("miles", "travel_time") to false
            "person_miles_travel_time" -> listOf("miles", "travel_time") to true
            else -> throw ApiError(400, "Unknown group_by")
        }
        val labels = mapOf("work_time" to "Work time", "travel_time" to "Travel time", "miles" to "Miles")
        val people = slices.map { it.employeeId }.distinct()
        fun keys(series: String) = if (byPerson) people.map { "person_$it" } else listOf(series)
        fun amount(series: String, key: String, sl: List<Slice>) =
            if (series != "work_time") 0f else sl.filter { !byPerson || "person_${it.employeeId}" == key }.sumOf { it.end - it.start }.toFloat()
        val columns = when (dimension) {
            "summary" -> listOf("Total" to slices)
            "totals_over_time" -> buckets(slices, from, to, interval)
            else -> throw ApiError(400, "Unknown dimension")
        }
        return mapOf(
            "data" to seriesNames.flatMap { series ->
                columns.map { (label, sl) ->
                    mapOf("label" to label, "series" to "series_$series", "value_unit" to if (series == "miles") "miles" else "seconds",
                        "values" to keys(series).map { k -> mapOf("key" to k, "amount" to amount(series, k, sl)) })
                }
            },
            "legend" to (if (byPerson) people.map { mapOf("key" to "person_$it", "label" to personName(state, it)) }
                else seriesNames.map { mapOf("key" to it, "label" to labels.getValue(it)) }),
        )
    }
}
