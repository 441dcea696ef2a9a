/*
 * Stand-in for the app's backend: a time card's trip (its signal summary), computed from the trip logs that the
 * app's location service uploaded to the bucket under sessions/<tracking id>/: the card's location readings in
 * its time, in runs at one of the organization's work sites (a site visit) or between them (driving).
 */
package server

import com.google.gson.JsonParser

object TripRoutes : RouteSet {

    /** A location reading of a trip log (a line {"ty":"l","t":..,"la":..,"lo":..}). */
    class Reading(val time: Long, val lat: Double, val lng: Double)

    override fun register(s: CrewServer) {
        val state = s.state
        s.get("/orgs/{org_id}/time_cards/{time_card_id}/signal_summary") { req ->
            val me = req.employee()
            val card = ClockRoutes.visibleCard(state.timeCards(), req, me)
            mapOf(
                "segments" to segments(state, card),
                "total_no_signal_secs" to 0,
                "session_start_dt_unix" to card.start,
                "current_signal_status" to null,
                "last_signal_seconds_ago" to null,
                "last_battery_percentage" to null,
            )
        }
    }

    /** The card's readings, oldest first, from the uploaded logs of its tracking session. */
    fun readings(state: ServerState, card: TimeCardStore.TimeCard): List<Reading> {
        val session = card.trackingSessionId ?: return emptyList()
        val end = card.end ?: Long.MAX_VALUE
        return state.area { AccountRoutes.PhotoStore() }.objects.filterKeys { "/sessions/$session/" in it }.values
            .flatMap { String(it).lines() }.filter { it.isNotBlank() }
            .mapNotNull { line -> runCatching { JsonParser.parseString(line).asJsonObject }.getOrNull() }
            .filter { it.get("ty")?.asString == "l" }
            .map { Reading(it.get("t").asLong, it.get("la").asDouble, it.get("lo").asDouble) }
            .filter { it.time in card.start..end }
            .sortedBy { it.time }
    }

    /** Site visits (runs of readings inside a work site's radius) and the driving between them. */
    fun segments(state: ServerState, card: TimeCardStore.TimeCard): List<Map<String, Any?>> {
        val sites = state.projects().workSites.values.filter { it.orgId == card.orgId && it.enabled }
        val runs = ArrayList<Pair<ProjectStore.WorkSite?, MutableList<Reading>>>()
        readings(state, card).forEach { r ->
            val site = sites.firstOrNull { meters(r.lat, r.lng, it.lat, it.lng) <= it.radius }
            if (runs.isNotEmpty() && runs.last().first?.id == site?.id) runs.last().second += r else runs += site to mutableListOf(r)
        }
        return runs.mapIndexed { i, (site, points) ->
            // a drive runs from the last reading before it to the first one after it
            val path = if (site != null) points else listOfNotNull(runs.getOrNull(i - 1)?.second?.last()) + points + listOfNotNull(runs.getOrNull(i + 1)?.second?.first())
            val end = runs.getOrNull(i + 1)?.second?.first()?.time ?: points.last().time
            mapOf(
                "id" to card.id * 1000 + i,
                "activity_type" to if (site != null) "site_visit" else "driving",
                "start_dt_unix" to path.first().time,
                "end_dt_unix" to end,
                "distance_meters" to if (site != null) null else path.zipWithNext { a, b -> meters(a.lat, a.lng, b.lat, b.lng) }.sum().toInt(),
                "polyline" to encode(path),
                "location_reading" to site?.let { w ->
                    mapOf(
                        "location_provider_id" to w.placeId, "formatted_place_name" to w.name, "lat" to w.lat, "long" to w.lng,
                        "work_site_id" to w.id, "geofence_radius_meters" to w.radius,
                        "org_projects" to state.projects().projects.values.filter { w.id in it.workSiteIds }
                            .map { p -> mapOf("id" to p.id, "project_name" to p.name, "customer_name" to "") },
                    )
                },
                "no_signal_reason_human" to null,
                "no_signal_reason" to null,
            )
        }
    }

    /** The points as an encoded polyline at six decimal places, as the app decodes it. */
    fun encode(points: List<Reading>): String {
        val out = StringBuilder()
        var lastLat = 0L
        var lastLng = 0L
        points.forEach { p ->
            val lat = Math.round(p.lat * 1e6)
            val lng = Math.round(p.lng * 1e6)
            listOf(lat - lastLat, lng - lastLng).forEach { delta ->
                var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
                while (v >= 0x20) {
                    out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
                    v = v shr 5
                }
                out.append((v + 63).toInt().toChar())
            }
            lastLat = lat
            lastLng = lng
        }
        return out.toString()
    }

    /** Great-circle distance in meters. */
    fun meters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }
}
