/*
 * Stand-in for the app's backend: the one in-memory store of time cards (created on clock-in, changed
 * by breaks and edits, closed on clock-out). Every route that reads or writes time cards goes through
 * [ServerState.timeCards].
 */
package server

import com.google.gson.JsonObject

class TimeCardStore {

    class Break(val id: Int, var start: Long, var durationSecs: Long, var paid: Boolean)

    class Allocation(val id: Int, var start: Long, var workSiteId: Int?, var projectId: Int?, var costCodeId: Int?) {
        /** An automatic allocation's breakdown (parsed_metadata: at_project_time_secs, driving_time_secs, ...). */
        var metadata: Map<String, Long>? = null
    }

    class TimeCard(val id: Int, val orgId: Int, val employeeId: Int, var mobileId: String?, var start: Long) {
        var end: Long? = null
        var status = WORKING
        var type = "gps"
        var timezone = "UTC"
        var approverId: Int? = null
        var trackingSessionId: String? = null
        /** The phone that made the card: the device id of its Elvotec-Agent header. */
        var createdByDevice: String? = null
        var createdAt = ServerState.now()
        var updatedAt = createdAt
        var reason: String? = null
        val breaks = ArrayList<Break>()
        val allocations = ArrayList<Allocation>()
        /** The flags of the card's rules (the request's is_* fields), as the app sent them. */
        var details = JsonObject()
        var photoRequired = false
        var noPhotoReason: String? = null
        var photo: ByteArray? = null
        var firstLocation: JsonObject? = null
        /** Start or end times changed on the closed card (the hours sign-off lists them). */
        val edits = ArrayList<Edit>()
        /** "automatic" while the server allocates the card's time itself ([AutoAllocations]); a save of allocations makes it "manual". */
        var allocationSource = MANUAL_ALLOCATIONS

        val isOpen get() = status == WORKING

        /** Seconds worked: start to end (or now), less the unpaid breaks. */
        fun workedSecs(now: Long = ServerState.now()): Long =
            ((end ?: now) - start - breaks.filter { !it.paid }.sumOf { it.durationSecs }).coerceAtLeast(0)
    }

    class Edit(val type: String, val from: Long, val to: Long, val byId: Int, val at: Long)

    val cards = LinkedHashMap<Int, TimeCard>()

    fun card(orgId: Int, id: Int): TimeCard =
        cards[id]?.takeIf { it.orgId == orgId && it.status != DELETED } ?: throw ApiError(404, "Time card not found")

    fun openCard(orgId: Int, employeeId: Int): TimeCard? =
        cards.values.firstOrNull { it.orgId == orgId && it.employeeId == employeeId && it.isOpen }

    fun cardsOf(orgId: Int, employeeId: Int) = cards.values.filter { it.orgId == orgId && it.employeeId == employeeId && it.status != DELETED }

    companion object {
        const val WORKING = "working"
        const val SUBMITTED = "submitted"
        const val DELETED = "deleted"
        const val MANUAL_ALLOCATIONS = "manual"
        const val AUTOMATIC_ALLOCATIONS = "automatic"
    }
}

fun ServerState.timeCards(): TimeCardStore = area { TimeCardStore() }
