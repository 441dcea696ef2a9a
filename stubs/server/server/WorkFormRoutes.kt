/*
 * Stand-in for the app's backend: work forms. An organization's forms (made by an admin, as on the web
 * dashboard), their submissions with the answers that differ from a question's expected answer,
 * attachment upload URLs that point back at this server and take the file by PUT, the workflow
 * triggers (forms to fill at clock-in or clock-out), and the form page that the app's web view loads.
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class WorkFormStore {
    class Form(val id: Int, val orgId: Int, var title: String, var description: String, var structure: String) {
        var status = "published"
        var versionId = 0
    }

    class Submission(val id: Int, val form: Form, val versionId: Int, val employeeId: Int, val response: String, val completedAt: Long) {
        val createdAt = ServerState.now()
        var unexpected = JsonObject()
        var trigger: String? = null
        var relatedType: String? = null
        var relatedId: Int? = null
        var relatedLocalId: String? = null
    }

    class Trigger(val orgId: Int, val clockType: String, val formId: Int)

    class Upload(val orgId: Int, val formId: Int, val localId: String, val name: String, val expiresAt: Long) {
        var bytes: ByteArray? = null
    }

    val forms = LinkedHashMap<Int, Form>()
    /** form version id -> the form's id and the structure of that version */
    val versions = LinkedHashMap<Int, Pair<Int, String>>()
    val submissions = LinkedHashMap<Int, Submission>()
    val triggers = ArrayList<Trigger>()
    val uploads = LinkedHashMap<String, Upload>()
}

fun ServerState.workForms(): WorkFormStore = area { WorkFormStore() }

/** An organization's new form, or a form's new version when [formId] is given (what the web dashboard does). */
fun ServerState.saveWorkForm(orgId: Int, title: String, structure: String, description: String = "", formId: Int? = null): WorkFormStore.Form =
    synchronized(this) {
        val store = workForms()
        val form = formId?.let { store.forms[it] } ?: WorkFormStore.Form(nextId(), orgId, title, description, structure).also { store.forms[it.id] = it }
        form.title = title
        form.description = description
        form.structure = structure
        form.versionId = nextId()
        store.versions[form.versionId] = form.id to structure
        form
    }

/** Asks for [formId] at each clock-in or clock-out ("clock-in", "clock-out") of the organization. */
fun ServerState.addWorkflowTrigger(orgId: Int, clockType: String, formId: Int) = synchronized(this) {
    workForms().triggers += WorkFormStore.Trigger(orgId, clockType, formId)
}

object WorkFormRoutes : RouteSet {

    override fun register(s: CrewServer) {
        val state = s.state
        val store = state.workForms()

        fun form(req: Request, param: String): WorkFormStore.Form {
            val me = req.employee()
            return store.forms[req.intParam(param)]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Work form not found")
        }

        fun formJson(f: WorkFormStore.Form) = mapOf(
            "id" to f.id, "title" to f.title, "description" to f.description, "status" to f.status,
            "form_version_id" to f.versionId, "structure" to f.structure,
            "submissions_count" to store.submissions.values.count { it.form === f },
        )

        fun submissionJson(x: WorkFormStore.Submission) = linkedMapOf<String, Any?>(
            "id" to x.id, "form_id" to x.form.id, "form_version_id" to x.versionId,
            "unexpected_answers_count" to x.unexpected.size(), "locale" to "en",
            "created_by_employee" to state.employees[x.employeeId]?.let { e ->
                state.account(e.accountId).let { mapOf("id" to e.id, "display_name" to "${it.firstName} ${it.lastName}".trim()) }
            },
            "completed_at" to x.completedAt, "created_at" to x.createdAt, "updated_at" to x.createdAt,
        )

        // the dashboard's side: an admin adds a form (the app only reads them)
        s.post("/orgs/{org_id}/work_forms") { req ->
            val me = req.employee()
            if (me.role < ServerState.ADMIN) throw ApiError(403, "Only an admin can add work forms")
            formJson(state.saveWorkForm(me.orgId, req.need("title"), req.need("structure"), req.str("description").orEmpty()))
        }

        s.get("/orgs/{org_id}/work_forms") { req ->
            val me = req.employee()
            val search = req.query["search"]?.lowercase()
            val status = req.query["status"]
            OrgRoutes.page(store.forms.values.filter { f ->
                f.orgId == me.orgId && (status == null || f.status == status) &&
                    (search == null || search in f.title.lowercase() || search in f.description.lowercase())
            }.sortedBy { it.title.lowercase() }.map(::formJson), req)
        }

        s.get("/orgs/{org_id}/work_forms/{form_id}") { req -> formJson(form(req, "form_id")) }

        s.get("/orgs/{org_id}/work_forms/{work_form_id}/submissions") { req ->
            val f = form(req, "work_form_id")
            val me = req.employee()
            val q = req.query
            OrgRoutes.page(store.submissions.values.filter { x ->
                x.form === f && (me.role >= ServerState.MANAGER || x.employeeId == me.id) &&
                    (q["has_unexpected_answers"] == null || (x.unexpected.size() > 0) == q["has_unexpected_answers"].toBoolean()) &&
                    (q["completed_at_from"]?.toLongOrNull()?.let { x.completedAt >= it } ?: true) &&
                    (q["completed_at_to"]?.toLongOrNull()?.let { x.completedAt <= it } ?: true)
            }.sortedByDescending { it.completedAt }.map(::submissionJson), req)
        }

        s.get("/orgs/{org_id}/work_forms/{work_form_id}/submissions/{submission_id}") { req ->
            val f = form(req, "work_form_id")
            val me = req.employee()
            val x = store.submissions[req.intParam("submission_id")]
                ?.takeIf { it.form === f && (me.role >= ServerState.MANAGER || it.employeeId == me.id) }
                ?: throw ApiError(404, "Submission not found")
            submissionJson(x) + mapOf(
                "form_version" to mapOf("id" to x.versionId, "structure" to store.versions[x.versionId]?.second),
                "response_data" to x.response,
                "unexpected_answers" to x.unexpected.toString(),
            )
        }

        s.post("/orgs/{org_id}/work_forms/{work_form_id}/submissions") { req ->
            val f = form(req, "work_form_id")
            val me = req.employee()
            val versionId = req.json.get("form_version_id")?.asInt ?: throw ApiError(400, "form_version_id is required")
            val structure = store.versions[versionId]?.takeIf { it.first == f.id }?.second ?: throw ApiError(400, "Unknown form version")
            val response = req.need("response_data")
            val answers = runCatching { JsonParser.parseString(response).asJsonObject }.getOrNull() ?: throw ApiError(400, "response_data is not a JSON object")
            // completed_at comes in seconds or in milliseconds; it is kept in seconds
            val completed = req.json.get("completed_at")?.asLong?.let { if (it > 100_000_000_000L) it / 1000 else it } ?: ServerState.now()
            val x = WorkFormStore.Submission(state.nextId(), f, versionId, me.id, response, completed)
            x.unexpected = unexpectedAnswers(structure, answers)
            x.trigger = req.str("trigger")
            x.relatedType = req.str("related_entity_type")
            x.relatedId = req.json.get("related_entity_id")?.takeUnless { it.isJsonNull }?.asInt
            x.relatedLocalId = req.str("related_entity_local_id")
            store.submissions[x.id] = x
            CrewServer.log("work form ${f.id} submitted by employee ${me.id} (submission ${x.id})")
            null
        }

        s.post("/orgs/{org_id}/work_forms/{work_form_id}/upload_urls") { req ->
            val f = form(req, "work_form_id")
            val expires = ServerState.now() + 3600
            mapOf("data" to (req.json.getAsJsonArray("files") ?: throw ApiError(400, "files are required")).map { it.asJsonObject }.map { file ->
                val token = state.token()
                store.uploads[token] = WorkFormStore.Upload(f.orgId, f.id, file.get("local_id").asString, file.get("name").asString, expires)
                mapOf("local_id" to file.get("local_id").asString, "upload_url" to "${s.baseUrl}uploads/$token", "upload_url_expires_at" to expires)
            })
        }

        // a pre-signed URL: the token in the path is the permission
        s.put("/uploads/{token}", public = true) { req ->
            val upload = store.uploads[req.param("token")] ?: throw ApiError(404, "Upload not found")
            if (upload.expiresAt < ServerState.now()) throw ApiError(403, "The upload URL has expired")
            upload.bytes = req.bytes
            null
        }

        s.get("/orgs/{org_id}/workflow_triggers") { req ->
            val me = req.employee()
            val triggers = store.triggers.filter { it.orgId == me.orgId && store.forms[it.formId]?.status == "published" }
            mapOf(
                "triggers" to triggers.map { mapOf("clock_type" to it.clockType, "entity_type" to "work-form", "entity_id" to it.formId) },
                "work_forms" to triggers.map { it.formId }.distinct().mapNotNull { store.forms[it] }.map(::formJson),
            )
        }

        s.get("/web-views/work-forms/{file}", public = true) { req ->
            if (req.param("file") != "submit-form.html" && req.param("file") != "view-response.html") throw ApiError(404, "No such page")
            Reply(200, FORM_PAGE.toByteArray(), "text/html; charset=utf-8")
        }
    }

    /** The answers that differ from their question's correctAnswer, by question name. */
    fun unexpectedAnswers(structure: String, answers: JsonObject): JsonObject {
        val out = JsonObject()
        val root = runCatching { JsonParser.parseString(structure).asJsonObject }.getOrNull() ?: return out
        val questions = (root.getAsJsonArray("pages")?.flatMap { it.asJsonObject.getAsJsonArray("elements") ?: emptyList() } ?: emptyList()) +
            (root.getAsJsonArray("elements") ?: emptyList())
        questions.map { it.asJsonObject }.filter { it.has("correctAnswer") && it.has("name") }.forEach { q ->
            val name = q.get("name").asString
            val answer = answers.get(name)
            if (answer != q.get("correctAnswer")) out.add(name, answer ?: com.google.gson.JsonNull.INSTANCE)
        }
        return out
    }

    /**
     * The form page: it waits for the app's script (window.webViews.workForm), shows the questions of
     * surveyJson and hands the answers to the app's bridge (submitWorkForm.onSubmit); with
     * viewWorkForm.surveyAnswers it shows a submission's answers instead, read-only.
     */
    private val FORM_PAGE = """
        <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width"></head><body><form id="f"></form>
        <script>
        function start() {
          var wf = window.webViews && window.webViews.workForm;
          if (!wf || !wf.surveyJson) { setTimeout(start, 100); return; }
          var form = document.getElementById('f'), qs = [], view = wf.viewWorkForm;
          (wf.surveyJson.pages || [wf.surveyJson]).forEach(function (p) { (p.elements || []).forEach(function (q) { qs.push(q); }); });
          qs.forEach(function (q) {
            var label = document.createElement('label'); label.textContent = q.title || q.name; form.appendChild(label);
            var input = document.createElement('input'); input.name = q.name;
            input.type = q.type === 'boolean' ? 'checkbox' : q.type === 'file' ? 'file' : 'text';
            if (view) { var a = view.surveyAnswers[q.name]; input.disabled = true; if (input.type === 'checkbox') input.checked = !!a; else if (a != null) input.value = a;
              if (view.surveyUnexpectedAnswers && q.name in view.surveyUnexpectedAnswers) label.style.color = 'red'; }
            form.appendChild(input); form.appendChild(document.createElement('br'));
          });
          if (view) return;
          var button = document.createElement('button'); button.textContent = 'Submit'; form.appendChild(button);
          if (wf.submitWorkForm && wf.submitWorkForm.onInitialLoad) wf.submitWorkForm.onInitialLoad(qs.some(function (q) { return q.type === 'file'; }));
          form.onsubmit = function (e) {
            e.preventDefault();
            var answers = {};
            qs.forEach(function (q) { var i = form.elements[q.name]; if (i && i.type !== 'file') answers[q.name] = i.type === 'checkbox' ? i.checked : i.value; });
            wf.submitWorkForm.onSubmit(JSON.stringify(answers));
          };
        }
        start();
        </script></body></html>
    """.trimIndent()
}
