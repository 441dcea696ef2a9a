/*
 * Stand-in for the app's backend: notes of time cards, tasks and work sites (text, photo URLs, file
 * attachments, a place or a work site / project), and the download of a note's file attachment
 * through a link that points back at this server.
 */
package server

import com.google.android.libraries.places.api.net.StandInPlace
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class NoteStore {
    class Note(val id: Int, val orgId: Int, val folder: String, val ownerId: Int, val createdBy: Int, val createdAt: Long) {
        var description = ""
        var photos: List<String> = emptyList()
        var fileIds: List<Int> = emptyList()
        var placeId: String? = null
        var projectId: Int? = null
        var workSiteId: Int? = null
        var recurring = false
        var updatedBy: Int? = null
        var updatedAt: Long? = null
    }

    class File(val id: Int, val orgId: Int, val name: String, val fileName: String?, val mimeType: String?, val bytes: ByteArray, val createdAt: Long) {
        val token = java.util.UUID.randomUUID().toString()
    }

    val notes = LinkedHashMap<Int, Note>()
    val files = LinkedHashMap<Int, File>()

    /** Stores a file of the organization, to be attached to notes by its id. */
    fun addFile(state: ServerState, orgId: Int, name: String, fileName: String?, mimeType: String?, bytes: ByteArray) =
        File(state.nextId(), orgId, name, fileName, mimeType, bytes, ServerState.now()).also { files[it.id] = it }
}

fun ServerState.notes(): NoteStore = area { NoteStore() }

object NoteRoutes : RouteSet {

    /** The note owners' folders and the id field that names the owner in a note. */
    private val OWNER_FIELDS = mapOf("time_cards" to "time_card_id", "tasks" to "task_id", "work_sites" to "work_site_id")

    override fun register(s: CrewServer) {
        val state = s.state
        val store = state.notes()

        /** The path's owner, which must exist in the caller's organization. */
        fun owner(req: Request, me: ServerState.Employee): Pair<String, Int> {
            val folder = req.param("folder").takeIf { it in OWNER_FIELDS } ?: throw ApiError(404, "No route for ${req.path}")
            val id = req.intParam("owner_id")
            val found = when (folder) {
                "time_cards" -> runCatching { state.timeCards().card(me.orgId, id) }.isSuccess
                "tasks" -> state.area(TaskRoutes.Store::class.java) { TaskRoutes.Store() }.tasks[id]?.orgId == me.orgId
                else -> state.projects().workSites[id]?.orgId == me.orgId
            }
            if (!found) throw ApiError(404, "Not found")
            return folder to id
        }
        fun note(req: Request, me: ServerState.Employee): NoteStore.Note =
            store.notes[req.intParam("note_id")]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Note not found")
        fun mayChange(n: NoteStore.Note, me: ServerState.Employee) {
            if (n.createdBy != me.accountId && me.role < ServerState.MANAGER) throw ApiError(403, "Only its author or a manager can change a note")
        }
        fun contactJson(accountId: Int): Map<String, Any?> = state.account(accountId).let { a ->
            mapOf("id" to a.id, "first_name" to a.firstName, "last_name" to a.lastName, "email" to a.email.orEmpty(), "mobile" to a.mobile.orEmpty(), "photo_url" to a.photoUrl)
        }
        fun noteJson(n: NoteStore.Note): Map<String, Any?> {
            val site = n.workSiteId?.let { state.projects().workSites[it] }
            return OWNER_FIELDS.values.associateWith { null } + mapOf(
                OWNER_FIELDS.getValue(n.folder) to n.ownerId, "id" to n.id, "description" to n.description, "photos" to n.photos,
                "created_at_unix" to n.createdAt, "updated_at_unix" to n.updatedAt,
                "created_by" to contactJson(n.createdBy), "updated_by" to n.updatedBy?.let(::contactJson), "is_recurring" to n.recurring,
                "file_attachments" to n.fileIds.mapNotNull { store.files[it] }.map {
                    mapOf("id" to it.id, "org_id" to it.orgId, "display_name" to it.name, "file_name" to it.fileName, "mime_type" to it.mimeType, "created_at_unix" to it.createdAt)
                },
                // the place as the Places stand-in holds it
                "location_reading" to n.placeId?.let { id -> StandInPlace.all.find { it.id == id } }?.let {
                    mapOf("location_provider_id" to it.id, "formatted_place_name" to "${it.name}, ${it.address}", "lat" to it.latitude, "long" to it.longitude)
                },
                "project" to n.projectId?.let { state.projects().projects[it] }?.let { mapOf("id" to it.id, "name" to it.name) },
                "work_site" to site?.let {
                    mapOf(
                        "id" to it.id, "org_id" to it.orgId, "type" to "geofence", "name" to it.name, "geofence_radius_meters" to it.radius, "enabled" to it.enabled,
                        "place" to mapOf("place_id" to it.placeId, "formatted_place_name" to it.placeName, "latitude" to it.lat, "longitude" to it.lng),
                    )
                },
            )
        }
        /** The request's fields (NoteUpdateRequest); those it leaves out stay as they are. */
        fun apply(n: NoteStore.Note, body: JsonObject) {
            fun has(name: String) = body.get(name)?.let { it !is JsonNull } == true
            if (has("description")) n.description = body.get("description").asString
            if (has("photos")) n.photos = body.getAsJsonArray("photos").map { it.asString }
            if (has("file_attachment_ids")) n.fileIds = body.getAsJsonArray("file_attachment_ids").map { it.asInt }.onEach {
                if (store.files[it]?.orgId != n.orgId) throw ApiError(400, "File $it not found")
            }
            if (has("ext_address_id")) n.placeId = body.get("ext_address_id").asString.also { n.projectId = null; n.workSiteId = null }
            if (has("project_work_site")) body.getAsJsonObject("project_work_site").let {
                n.projectId = it.get("org_project_id").asInt
                n.workSiteId = it.get("work_site_id").asInt
                n.placeId = null
            }
            if (has("update_level")) n.recurring = true
            if (n.description.isBlank() && n.photos.isEmpty() && n.fileIds.isEmpty()) throw ApiError(400, "A note needs a description, a photo or a file")
        }

        s.get("/orgs/{org_id}/{folder}/{owner_id}/notes") { req ->
            val me = req.employee()
            val (folder, id) = owner(req, me)
            store.notes.values.filter { it.orgId == me.orgId && it.folder == folder && it.ownerId == id }.map(::noteJson)
        }

        s.post("/orgs/{org_id}/{folder}/{owner_id}/notes") { req ->
            val me = req.employee()
            val (folder, id) = owner(req, me)
            val n = NoteStore.Note(state.nextId(), me.orgId, folder, id, me.accountId, ServerState.now())
            apply(n, req.json)
            store.notes[n.id] = n
            noteJson(n)
        }

        s.patch("/orgs/{org_id}/notes/{note_id}") { req ->
            val me = req.employee()
            val n = note(req, me).also { mayChange(it, me) }
            apply(n, req.json)
            n.updatedBy = me.accountId
            n.updatedAt = ServerState.now()
            noteJson(n)
        }

        s.delete("/orgs/{org_id}/{folder}/{owner_id}/notes/{note_id}") { req ->
            val me = req.employee()
            val (folder, id) = owner(req, me)
            val n = note(req, me).takeIf { it.folder == folder && it.ownerId == id } ?: throw ApiError(404, "Note not found")
            mayChange(n, me)
            store.notes.remove(n.id)
            null
        }

        s.get("/orgs/{org_id}/file_attachments/{attachment_id}/download_link") { req ->
            val me = req.employee()
            val file = store.files[req.intParam("attachment_id")]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "File not found")
            mapOf("id" to file.id, "download_url" to "${s.baseUrl}files/${file.token}")
        }

        s.get("/files/{token}", public = true) { req ->
            val file = store.files.values.firstOrNull { it.token == req.param("token") } ?: throw ApiError(404, "File not found")
            Reply(200, file.bytes, file.mimeType ?: "application/octet-stream")
        }
    }
}
