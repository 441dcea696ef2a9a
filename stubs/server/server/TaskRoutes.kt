/*
 * Stand-in for the app's backend: tasks, their checklists and activity, and task labels (tags).
 * Everything is computed from the stored tasks; the organization needs the scheduling-and-tasks
 * feature (a test's own call gives it).
 */
package server

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneId

object TaskRoutes : RouteSet {

    /** Colors offered for new labels (the sample labels). */
    val SAMPLE_LABELS = listOf("Urgent" to "#E53935", "Inspection" to "#1E88E5", "Follow-up" to "#43A047", "Materials" to "#FB8C00")

    class Item(val id: Int, var description: String, var status: String, val createdBy: Int, val createdAt: Long) {
        var updatedBy: Int? = null
        var updatedAt: Long? = null
    }

    class Task(val id: Int, val orgId: Int, var title: String, val createdBy: Int, val createdAt: Long) {
        var status = "incomplete"
        var timezone = "UTC"
        var start = 0L
        var due: Long? = null
        var assignees: List<Int> = emptyList()
        var watchers: List<Int> = emptyList()
        var tags: List<Int> = emptyList()
        var rrule: String? = null
        val checklistId = 0
        val items = ArrayList<Item>()
        val activity = ArrayList<Map<String, Any?>>()
    }

    class Tag(val id: Int, val orgId: Int, var label: String, var color: String)

    class Store {
        val tasks = LinkedHashMap<Int, Task>()
        val tags = LinkedHashMap<Int, Tag>()
    }

    override fun register(s: CrewServer) {
        val state = s.state
        val store = state.area(Store::class.java) { Store() }

        fun me(req: Request): ServerState.Employee = req.employee().also {
            if (!state.hasFeature(state.org(it.orgId), "scheduling-and-tasks")) throw ApiError(403, "Tasks are not part of this plan")
        }
        fun task(req: Request, me: ServerState.Employee) =
            store.tasks[req.intParam("task_id")]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Task not found")
        fun log(t: Task, me: ServerState.Employee, action: String, message: String, data: Map<String, Any?>? = null) {
            t.activity += mapOf(
                "task_activity_type" to "log", "created_by" to contactJson(state, me.accountId), "id" to state.nextId(),
                "action_name" to action, "message" to message, "created_at_unix" to ServerState.now(), "data" to data,
            )
        }

        s.get("/orgs/{org_id}/tags") { req ->
            val me = me(req)
            if (req.query["sample_only"] == "true") {
                return@get mapOf("data" to SAMPLE_LABELS.map { (label, color) -> mapOf("label" to label, "color" to color) })
            }
            page(req, store.tags.values.filter { it.orgId == me.orgId }.map(::tagJson))
        }

        s.patch("/orgs/{org_id}/tags") { req ->
            val me = me(req)
            if (me.role < ServerState.MANAGER) throw ApiError(403, "Only a manager can change labels")
            CrewServer.gson.fromJson(req.text, Array<JsonObject>::class.java).mapNotNull { op ->
                val id = op.get("id")?.asInt
                val tag = id?.let { store.tags[it]?.takeIf { t -> t.orgId == me.orgId } ?: throw ApiError(404, "Label not found") }
                when {
                    tag != null && op.get("delete")?.asBoolean == true -> {
                        store.tags.remove(tag.id)
                        store.tasks.values.forEach { t -> t.tags -= tag.id }
                        null
                    }
                    tag != null -> tag.apply {
                        string(op, "label")?.let { label = it }
                        string(op, "color")?.let { color = it }
                    }
                    else -> Tag(state.nextId(), me.orgId, string(op, "label") ?: throw ApiError(400, "label is required"), string(op, "color") ?: SAMPLE_LABELS[store.tags.size % SAMPLE_LABELS.size].second)
                        .also { store.tags[it.id] = it }
                }
            }.map(::tagJson)
        }

        s.get("/orgs/{org_id}/tasks") { req ->
            val me = me(req)
            page(req, filter(state, store, me, req.query, null).map { taskJson(state, store, it) })
        }

        s.get("/orgs/{org_id}/employee/{employee_id}/tasks") { req ->
            val me = me(req)
            page(req, filter(state, store, me, req.query, req.intParam("employee_id")).map { taskJson(state, store, it) })
        }

        s.post("/orgs/{org_id}/tasks") { req ->
            val me = me(req)
            val body = req.json
            val t = Task(state.nextId(), me.orgId, req.need("title"), me.accountId, ServerState.now())
            t.timezone = req.str("timezone") ?: "UTC"
            t.start = body.get("start_dt_unix")?.asLong ?: throw ApiError(400, "start_dt_unix is required")
            t.due = long(body, "due_dt_unix")
            t.assignees = ids(state, me, body.get("assignee_ids"))
            t.watchers = ids(state, me, body.get("watcher_ids"))
            t.tags = tagIds(store, me, body.get("tag_ids"))
            t.rrule = req.str("rrule_string")
            body.getAsJsonObject("initial_checklist")?.getAsJsonArray("initial_checklist")?.forEach {
                val item = it.asJsonObject
                t.items += Item(state.nextId(), string(item, "description").orEmpty(), string(item, "status") ?: "incomplete", me.accountId, t.createdAt)
            }
            store.tasks[t.id] = t
            log(t, me, "create_task", "created the task")
            taskJson(state, store, t)
        }

        s.patch("/orgs/{org_id}/tasks/{task_id}") { req ->
            val me = me(req)
            val t = task(req, me)
            val body = req.json
            if (me.role < ServerState.ADMIN && t.createdBy != me.accountId && me.id !in t.assignees) throw ApiError(403, "Not allowed to change this task")
            val changed = LinkedHashMap<String, Any?>()
            string(body, "title")?.let { t.title = it; changed["title"] = it }
            string(body, "timezone")?.let { t.timezone = it; changed["timezone"] = it }
            long(body, "start_dt_unix")?.let { t.start = it; changed["start_dt_unix"] = it }
            if (body.has("due_dt_unix")) { t.due = long(body, "due_dt_unix"); changed["due_dt_unix"] = t.due }
            body.get("assignee_ids")?.let { t.assignees = ids(state, me, it) }
            body.get("watcher_ids")?.let { t.watchers = ids(state, me, it) }
            body.get("tag_ids")?.let { t.tags = tagIds(store, me, it) }
            body.getAsJsonObject("recurring_tasks")?.let { t.rrule = string(it, "rrule_string") }
            string(body, "status")?.let {
                t.status = it
                log(t, me, "change_task_status", "changed the status", mapOf("changed_status" to it))
            }
            if (changed.isNotEmpty()) log(t, me, "edit_task", "edited the task", mapOf("changed_fields" to changed, "task_timezone" to t.timezone))
            taskJson(state, store, t)
        }

        s.delete("/orgs/{org_id}/tasks/{task_id}") { req ->
            val me = me(req)
            val t = task(req, me)
            if (me.role < ServerState.ADMIN && t.createdBy != me.accountId) throw ApiError(403, "Only the creator or an admin can delete a task")
            // A recurring task stands for its series from this occurrence on: "this" only drops this
            // occurrence, so the series moves on to its next one (if the rule has one left).
            val next = if (req.query["update_level"] == "this") nextOccurrence(t) else null
            if (next == null) {
                store.tasks.remove(t.id)
            } else {
                t.due = t.due?.let { it + next - t.start }
                t.start = next
                log(t, me, "edit_task", "deleted an occurrence", mapOf("changed_fields" to mapOf("start_dt_unix" to next), "task_timezone" to t.timezone))
            }
            null
        }

        s.get("/orgs/{org_id}/tasks/{task_id}/checklists") { req ->
            val me = me(req)
            val t = task(req, me)
            mapOf("data" to listOf(checklistJson(state, t)))
        }

        s.patch("/orgs/{org_id}/tasks/{task_id}/checklists/{checklist_id}/items") { req ->
            val me = me(req)
            val t = task(req, me)
            CrewServer.gson.fromJson(req.text, Array<JsonObject>::class.java).mapNotNull { op -> applyItem(state, t, me, op, ::log) }
                .map { itemJson(state, it) }
        }

        s.put("/orgs/{org_id}/tasks/{task_id}/checklists/{checklist_id}") { req ->
            val me = me(req)
            val t = task(req, me)
            req.json.getAsJsonArray("items")?.let { items ->
                // the whole checklist: an item that the list leaves out is deleted
                val listed = items.mapNotNull { it.asJsonObject.get("id")?.asInt }
                t.items.filter { it.id !in listed }.forEach { applyItem(state, t, me, JsonObject().apply { addProperty("id", it.id); addProperty("delete", true) }, ::log) }
                items.forEach { applyItem(state, t, me, it.asJsonObject, ::log) }
            }
            string(req.json, "rrule_string")?.let { t.rrule = it }
            null
        }

        // the task's log and its notes (as the notes route gives them), newest first
        s.get("/orgs/{org_id}/tasks/{task_id}/activity") { req ->
            val me = me(req)
            val t = task(req, me)
            val notes = s.dispatch("GET", "/orgs/${t.orgId}/tasks/${t.id}/notes", req.headers, ByteArray(0)).bytes
                .let { CrewServer.gson.fromJson(String(it, Charsets.UTF_8), Array<JsonObject>::class.java) }
                .onEach { it.addProperty("task_activity_type", "note") }
            val all = t.activity.reversed().map { (it["created_at_unix"] as Number).toLong() to it } + notes.map { it.get("created_at_unix").asLong to it }
            page(req, all.sortedByDescending { it.first }.map { it.second })
        }
    }

    private fun applyItem(
        state: ServerState, t: Task, me: ServerState.Employee, op: JsonObject,
        log: (Task, ServerState.Employee, String, String, Map<String, Any?>?) -> Unit,
    ): Item? {
        val id = op.get("id")?.asInt
        val item = id?.let { t.items.firstOrNull { i -> i.id == it } ?: throw ApiError(404, "Checklist item not found", 404000) }
        return when {
            item != null && op.get("delete")?.asBoolean == true -> {
                t.items.remove(item)
                log(t, me, "delete_checklist_item", "removed an item", mapOf("checklist_item_description" to item.description))
                null
            }
            item != null -> item.apply {
                string(op, "description")?.let { description = it }
                string(op, "status")?.let {
                    status = it
                    log(t, me, "change_checklist_item_status", "changed an item", mapOf("checklist_item_description" to description, "changed_status" to it))
                }
                updatedBy = me.accountId
                updatedAt = ServerState.now()
            }
            else -> Item(state.nextId(), string(op, "description") ?: throw ApiError(400, "description is required"), string(op, "status") ?: "incomplete", me.accountId, ServerState.now())
                .also {
                    t.items += it
                    log(t, me, "create_checklist_item", "added an item", mapOf("checklist_item_description" to it.description))
                }
        }
    }

    private val DAYS = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")

    /**
     * The start (unix seconds) of the occurrence after [t]'s own one under its rule (the app's RRULE:
     * FREQ, INTERVAL, BYDAY, BYMONTHDAY, BYSETPOS, COUNT, UNTIL), or null when it has none. The rule's
     * DTSTART and COUNT are moved on with it.
     */
    private fun nextOccurrence(t: Task): Long? {
        val rule = t.rrule ?: return null
        val parts = rule.lines().firstOrNull { it.startsWith("RRULE:") }?.removePrefix("RRULE:")
            ?.split(';')?.associate { it.substringBefore('=') to it.substringAfter('=') } ?: return null
        val zone = runCatching { ZoneId.of(t.timezone) }.getOrDefault(ZoneId.of("UTC"))
        val start = Instant.ofEpochSecond(t.start).atZone(zone)
        val interval = parts["INTERVAL"]?.toIntOrNull() ?: 1
        val days = parts["BYDAY"]?.split(',')?.map { DAYS.indexOf(it.takeLast(2)) + 1 }?.toSet().orEmpty()
        val weekOf = { d: java.time.ZonedDateTime -> d.toLocalDate().with(java.time.DayOfWeek.MONDAY).toEpochDay() / 7 }
        val next = when (parts["FREQ"]) {
            "DAILY" -> if (days.isEmpty()) start.plusDays(interval.toLong()) else
                generateSequence(start.plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek.value in days }
            "WEEKLY" -> generateSequence(start.plusDays(1)) { it.plusDays(1) }.first {
                it.dayOfWeek.value in days.ifEmpty { setOf(start.dayOfWeek.value) } && (weekOf(it) - weekOf(start)) % interval == 0L
            }
            "MONTHLY" -> generateSequence(1L) { it + 1 }.take(48).mapNotNull { m ->
                val month = start.plusMonths(m).withDayOfMonth(1)
                val pos = parts["BYSETPOS"]?.toIntOrNull()
                if (pos != null && days.isNotEmpty()) {
                    val all = (0 until month.toLocalDate().lengthOfMonth()).map { month.plusDays(it.toLong()) }.filter { it.dayOfWeek.value in days }
                    all.getOrNull(if (pos > 0) pos - 1 else all.size + pos)
                } else {
                    val day = parts["BYMONTHDAY"]?.toIntOrNull() ?: start.dayOfMonth
                    month.takeIf { day <= it.toLocalDate().lengthOfMonth() }?.withDayOfMonth(day)
                }
            }.firstOrNull()
            "YEARLY" -> start.plusYears(1)
            else -> null
        } ?: return null
        val until = parts["UNTIL"]?.let { java.time.LocalDateTime.parse(it, java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")).toEpochSecond(java.time.ZoneOffset.UTC) }
        val count = parts["COUNT"]?.toIntOrNull()
        if ((until != null && next.toEpochSecond() > until) || (count != null && count <= 1)) return null
        val local = next.toLocalDateTime().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss"))
        t.rrule = rule.lines().joinToString("\n") { line ->
            when {
                line.startsWith("DTSTART") -> line.substringBeforeLast(':') + ":" + local
                count != null && line.startsWith("RRULE:") -> line.replace("COUNT=$count", "COUNT=${count - 1}")
                else -> line
            }
        }
        return next.toEpochSecond()
    }

    /** The tasks [me] may see that match the list's query (the app's TaskQueryParams). */
    private fun filter(state: ServerState, store: Store, me: ServerState.Employee, q: Map<String, String>, employeeId: Int?): List<Task> {
        val roles = q["assign_type"]?.removePrefix("eq:")?.split(',')
        return store.tasks.values.filter { t ->
            t.orgId == me.orgId &&
                (me.role >= ServerState.MANAGER || t.createdBy == me.accountId || me.id in t.assignees || me.id in t.watchers) &&
                (q["id"] == null || q["id"] == "eq:${t.id}") &&
                (q["status"] == null || t.status in q.getValue("status").removePrefix("eq:").split(',')) &&
                (q["search"] == null || t.title.contains(q.getValue("search"), ignoreCase = true)) &&
                (q["unassigned_only"] == null || t.assignees.isEmpty()) &&
                (employeeId == null || (roles ?: listOf("assignee", "watcher")).any { r ->
                    (r == "assignee" && employeeId in t.assignees) || (r == "watcher" && employeeId in t.watchers)
                }) &&
                (q["display_dt_unix"]?.toLongOrNull()?.let { onDay(t, it) } ?: true)
        }.let { list -> if (q["sort_by"] == "desc:start_dt") list.sortedByDescending { it.start } else list.sortedBy { it.start } }
    }

    /** A task shows on the day (in its own time zone) that its span from start to due touches. */
    private fun onDay(t: Task, dayUnix: Long): Boolean {
        val zone = runCatching { ZoneId.of(t.timezone) }.getOrDefault(ZoneId.of("UTC"))
        val day = Instant.ofEpochSecond(dayUnix).atZone(zone).toLocalDate()
        val from = day.atStartOfDay(zone).toEpochSecond()
        val to = day.plusDays(1).atStartOfDay(zone).toEpochSecond()
        return t.start < to && (t.due ?: t.start) >= from
    }

    private fun page(req: Request, all: List<Any>): Map<String, Any?> {
        val limit = req.query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = req.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val lastPage = maxOf(1, (all.size + limit - 1) / limit)
        return mapOf(
            "data" to all.drop((page - 1) * limit).take(limit),
            "meta" to mapOf("current_page" to page, "last_page" to lastPage, "per_page" to limit, "total" to all.size),
        )
    }

    private fun ids(state: ServerState, me: ServerState.Employee, json: JsonElement?): List<Int> =
        json?.takeUnless { it is JsonNull }?.asJsonArray?.map { it.asInt }?.onEach {
            if (state.employees[it]?.orgId != me.orgId) throw ApiError(400, "Employee $it is not in this organization")
        }.orEmpty()

    private fun tagIds(store: Store, me: ServerState.Employee, json: JsonElement?): List<Int> =
        json?.takeUnless { it is JsonNull }?.asJsonArray?.map { it.asInt }?.onEach {
            if (store.tags[it]?.orgId != me.orgId) throw ApiError(400, "Label $it not found")
        }.orEmpty()

    private fun string(o: JsonObject, name: String) = o.get(name)?.takeUnless { it is JsonNull }?.asString
    private fun long(o: JsonObject, name: String) = o.get(name)?.takeUnless { it is JsonNull }?.asLong

    private fun contactJson(state: ServerState, accountId: Int): Map<String, Any?> {
        val a = state.account(accountId)
        return mapOf("id" to a.id, "first_name" to a.firstName, "last_name" to a.lastName, "email" to a.email.orEmpty(), "mobile" to a.mobile.orEmpty(), "photo_url" to a.photoUrl)
    }

    private fun employeeJson(state: ServerState, employeeId: Int): Map<String, Any?>? {
        val e = state.employees[employeeId] ?: return null
        return contactJson(state, e.accountId) - "id" + ("employee_id" to e.id)
    }

    private fun tagJson(t: Tag) = mapOf("id" to t.id, "label" to t.label, "color" to t.color)

    private fun itemJson(state: ServerState, i: Item) = mapOf(
        "id" to i.id, "description" to i.description, "status" to i.status,
        "created_at_unix" to i.createdAt, "updated_at_unix" to i.updatedAt,
        "created_by" to contactJson(state, i.createdBy), "updated_by" to i.updatedBy?.let { contactJson(state, it) },
        "is_recurring" to false,
    )

    private fun checklistJson(state: ServerState, t: Task) = mapOf("id" to t.checklistId, "items" to t.items.map { itemJson(state, it) })

    fun taskJson(state: ServerState, store: Store, t: Task): Map<String, Any?> = mapOf(
        "id" to t.id, "org_id" to t.orgId, "title" to t.title, "status" to t.status,
        "created_by" to contactJson(state, t.createdBy), "created_at_unix" to t.createdAt,
        "start_dt_unix" to t.start, "due_dt_unix" to t.due, "timezone" to t.timezone,
        "notes_count" to state.notes().notes.values.count { it.folder == "tasks" && it.ownerId == t.id }, "checklist_items_count" to t.items.size,
        "checklist_item_status_counts" to mapOf("complete" to t.items.count { it.status == "complete" }, "incomplete" to t.items.count { it.status != "complete" }),
        "assignees" to t.assignees.mapNotNull { employeeJson(state, it) },
        "watchers" to t.watchers.mapNotNull { employeeJson(state, it) },
        "tags" to t.tags.mapNotNull { store.tags[it] }.map(::tagJson),
        "org_project" to null, "work_site" to null, "recurrence" to t.rrule,
    )
}
