/*
 * Stand-in for the app's backend: the time-card sign-off (waiver). An organization names one of its work forms as
 * its time-card sign-off (as on the web dashboard); a time-clock rule group with the waiver on lists it among its
 * work_forms; a card sent with a signed form keeps it as a work-form submission related to the card, which the card
 * lists and the app reads back.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object SignOffRoutes : RouteSet {

    /** Organization id to the id of its sign-off form. */
    class Forms {
        val formOf = LinkedHashMap<Int, Int>()
    }

    const val FORM_TYPE = "time-card-sign-off"

    override fun register(s: CrewServer) {
        val state = s.state
        s.get("/time_cards/{time_card_id}/sign_off_submissions/{submission_id}") { req ->
            val card = state.timeCards().cards[req.intParam("time_card_id")] ?: throw ApiError(404, "Time card not found")
            val me = state.employeeOf(req.account.id, card.orgId)?.takeIf { it.role >= ServerState.MANAGER || it.id == card.employeeId }
                ?: throw ApiError(404, "Time card not found")
            val x = submissionsOf(state, card).firstOrNull { it.id == req.intParam("submission_id") } ?: throw ApiError(404, "Submission not found")
            CrewServer.log("sign-off ${x.id} of time card ${card.id} read by employee ${me.id}")
            mapOf(
                // forms.SignOffSubmission: the form as the app's TimeCardSignOff, by its field names
                "work_form" to mapOf(
                    "id" to x.form.id, "orgId" to x.form.orgId, "title" to x.form.title, "type" to "TimeCardSignOff",
                    "state" to x.form.status, "workFormVersionId" to x.versionId, "structure" to state.workForms().versions[x.versionId]?.second,
                ),
                "response_data" to x.response,
                "unexpected_answers" to x.unexpected.toString(),
            )
        }
    }

    /** The rule group's work_forms (jalbefen.WorkForm): the organization's sign-off form while its waiver is on. */
    fun formsJson(state: ServerState, orgId: Int): List<Map<String, Any?>> =
        listOfNotNull(state.area(Forms::class.java) { Forms() }.formOf[orgId]?.let { state.workForms().forms[it] }).map { f ->
            mapOf(
                "sign_off_id" to f.id, "org_id" to f.orgId, "title" to f.title, "type" to FORM_TYPE, "state" to f.status,
                "workform_version_id" to f.versionId, "structure" to f.structure,
            )
        }

    /** Keeps the signed forms of a card's create or update request (work_form_submissions) as the card's submissions. */
    fun keep(state: ServerState, card: TimeCardStore.TimeCard, sent: JsonArray?, me: ServerState.Employee) {
        val store = state.workForms()
        sent?.map { it.asJsonObject }?.filter { it.get("work_form_type")?.asString == FORM_TYPE }?.forEach { x ->
            val versionId = x.get("work_form_version_id").asInt
            val (formId, structure) = store.versions[versionId] ?: throw ApiError(400, "Unknown form version")
            val form = store.forms.getValue(formId).takeIf { it.orgId == card.orgId } ?: throw ApiError(400, "Unknown form version")
            val response = x.get("response_data")?.asString ?: throw ApiError(400, "response_data is required")
            val answers = runCatching { JsonParser.parseString(response).asJsonObject }.getOrNull() ?: throw ApiError(400, "response_data is not a JSON object")
            val submission = WorkFormStore.Submission(state.nextId(), form, versionId, me.id, response, x.get("completed_at")?.asLong ?: ServerState.now())
            submission.unexpected = WorkFormRoutes.unexpectedAnswers(structure, answers)
            submission.relatedType = "time_card"
            submission.relatedId = card.id
            store.submissions[submission.id] = submission
            CrewServer.log("time card ${card.id} signed off by employee ${me.id} (submission ${submission.id})")
        }
    }

    fun submissionsOf(state: ServerState, card: TimeCardStore.TimeCard) =
        state.workForms().submissions.values.filter { it.relatedType == "time_card" && it.relatedId == card.id }

    /** The card's work_form_submissions (app.timeclock2.TimeEntry.WorkFormSubmissionResponseData). */
    fun cardJson(state: ServerState, card: TimeCardStore.TimeCard) = submissionsOf(state, card).map {
        mapOf("submission_id" to it.id, "type" to "time_card_sign_off", "unexpected_answers_count" to it.unexpected.size())
    }
}

/** The organization takes [formId] as its time-card sign-off and its default time-clock rule group asks for it (the dashboard's side). */
fun ServerState.requireTimeCardSignOff(orgId: Int, formId: Int) = synchronized(this) {
    area(SignOffRoutes.Forms::class.java) { SignOffRoutes.Forms() }.formOf[orgId] = formId
    RulesRoutes.defaultGroup(this, orgId).rules.getAsJsonObject("rule_work_forms").addProperty("time_card_waiver", true)
}
