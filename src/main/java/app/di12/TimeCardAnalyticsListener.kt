/*
 * Listens to time card lifecycle callbacks and reports each one as a named AnalyticsEvent through
 * the tracker. Each handler builds a string-to-string property map from the time card, clock type
 * or suggestion data, and the helpers in the same package add project time mode and sign-off
 * state. Those two values come from whatever the rule group caches hold at that moment. Failures
 * of type ApiErrorException are dropped before anything is tracked. Submit, approve and error
 * callbacks share one event name and differ only by a status string.
 */
package app.di12

import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.di.timecard.TimeCardCallback
import app.di.timecard.putTimeCardFields
import app.di.timecard.putTypeFields
import app.model.CostCode
import app.schedule.di.ProjectTimeRuleGroupCache
import app.schedule.di.RuleGroupCache
import app.timecard7.TimeCardWorkerSignOff
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import app.timecard9.ObroNixSuggestionSelections
import app.timecard9.ProjectInfoSuggestion
import app.timecard9.TimeCard
import com.elvotec.core.data.api.ApiErrorException

internal class TimeCardAnalyticsListener(
    private val tracker: AnalyticsTracker,
    private val projectTimeRuleGroupCache: ProjectTimeRuleGroupCache,
    private val ruleGroupCache: RuleGroupCache,
) : TimeCardCallback {
    /**
     * Creation events carry only the time card fields, with no rule group data.
     */
    override fun onCreated(timeCard: TimeCard) {
        tracker.track(
            AnalyticsEvent(
                name = "tc_created_mobile",
                props = buildMap<String, String> {
                    putTimeCardFields(timeCard)
                },
            ),
        )
    }

    override fun onDeleted(timeCard: TimeCard) {
        tracker.track(
            AnalyticsEvent(
                name = "clock_out_requested",
                props = buildMap<String, String> {
                    putTimeCardFields(timeCard)
                    // A null cache value produces "unknown" for the mode. On the next line, a null
                    // chain produces the text "null" for the sign-off flag.
                    putProjectTimeMode(projectTimeRuleGroupCache.peekValue())
                    putSignOffEnabled(ruleGroupCache.peekValue()?.ruleGroup?.workFormSettings)
                },
            ),
        )
    }

    override fun onSaved(type: TimeCard.ClockType, isExpanded: Boolean) {
        tracker.track(
            AnalyticsEvent(
                name = "clock_in_requested",
                props = buildMap<String, String> {
                    putTypeFields(type, isExpanded)
                    putProjectTimeMode(projectTimeRuleGroupCache.peekValue())
                    putSignOffEnabled(ruleGroupCache.peekValue()?.ruleGroup?.workFormSettings)
                },
            ),
        )
    }

    override fun onFailure(type: TimeCard.ClockType, isExpanded: Boolean, error: Throwable) {
        // An API error returns without any event. Any other throwable is recorded with its
        // message, or "Unknown" when the message is null.
        if (error is ApiErrorException) return
        tracker.track(
            AnalyticsEvent(
                name = "clock_in_error",
                props = buildMap<String, String> {
                    putTypeFields(type, isExpanded)
                    put("description", error.message ?: "Unknown")
                },
            ),
        )
    }

    /**
     * Unlike deletion, submission details also add work_form_version_id, and only when a sign-off
     * is present.
     */
    override fun onDetails(timeCard: TimeCard, signOff: TimeCardWorkerSignOff?) {
        tracker.track(
            AnalyticsEvent(
                name = "tc_submitted",
                props = buildMap<String, String> {
                    putTimeCardFields(timeCard)
                    putProjectTimeMode(projectTimeRuleGroupCache.peekValue())
                    putSignOffEnabled(ruleGroupCache.peekValue()?.ruleGroup?.workFormSettings)
                    putWorkFormVersion(signOff)
                },
            ),
        )
    }

    /**
     * This event carries the project time mode but no sign-off flag.
     */
    override fun onReset(timeCard: TimeCard) {
        tracker.track(
            AnalyticsEvent(
                name = "tc_persisted",
                props = buildMap<String, String> {
                    putTimeCardFields(timeCard)
                    putProjectTimeMode(projectTimeRuleGroupCache.peekValue())
                },
            ),
        )
    }

    /**
     * onSubmitted, onApproved and onError all report "cancel_auto_clockin" and are told apart only
     * by status_info: "success", "requested" or "fail".
     */
    override fun onSubmitted(timeCard: TimeCard) {
        saveEventAttributes(timeCard, "success")
    }

    override fun onApproved(timeCard: TimeCard) {
        saveEventAttributes(timeCard, "requested")
    }

    override fun onError(timeCard: TimeCard, error: Throwable) {
        saveEventAttributes(timeCard, "fail", error)
    }

    private fun saveEventAttributes(
        timeCard: TimeCard,
        status: String,
        error: Throwable? = null,
    ) {
        // Only the onError path passes an error, so the success and requested statuses are never
        // skipped here.
        if (error is ApiErrorException) return
        tracker.track(
            AnalyticsEvent(
                name = "cancel_auto_clockin",
                props = buildMap<String, String> {
                    put("status_info", status)
                    putTimeCardFields(timeCard)
                    if (error != null) put("description", error.message ?: "Unknown")
                },
            ),
        )
    }

    /**
     * The count is not included; the event is built from its name alone.
     */
    override fun onCount(count: Int) {
        tracker.track(AnalyticsEvent("view_tc"))
    }

    override fun onRange(
        timeCardId: Int,
        geofenceId: Int,
        selections: ObroNixSuggestionSelections,
    ) {
        tracker.track(
            AnalyticsEvent(
                "project_time_selection_sent",
                props = buildMap<String, String> {
                    // Negative ids are clamped, so -5 is reported as "0"; the geofence id is sent
                    // unclamped.
                    put("tc_id", timeCardId.coerceAtLeast(0).toString())
                    put("geofence_id", geofenceId.toString())
                    // Each project is formatted as "id:costCodeIds" and the projects are joined
                    // with commas. For example, project 12 with cost codes 3 and 4 plus project 15
                    // with none gives "12:3,4,15:".
                    put(
                        "description",
                        selections
                            .selectedProjects
                            .joinToString(",", transform = ::formatSelection),
                    )
                },
            ),
        )
    }

    override fun onState(timeCardId: Int, result: ObroNixItem<*>) {
        tracker.track(
            AnalyticsEvent(
                "project_time_suggestion_result",
                props = buildMap<String, String> {
                    put("tc_id", timeCardId.coerceAtLeast(0).toString())
                    // A suggestion adds its work site id and description, Empty adds "empty", and
                    // a ResultCallback adds nothing, leaving only tc_id.
                    when (result) {
                        is ObroNixSuggestion -> {
                            put("geofence_id", result.workSite.id.toString())
                            // Suggestions record the number of cost codes rather than their ids,
                            // so project 7 with three suggested codes becomes "7:3".
                            put(
                                "description",
                                result
                                    .projectSuggestions
                                    .joinToString(",", transform = ::formatSuggestion),
                            )
                        }

                        ObroNixItem.Empty -> put("description", "empty")

                        is ObroNixItem.ResultCallback<*> -> {}
                    }
                },
            ),
        )
    }

    /**
     * Reads the id through the nested projectInfo and lists each suggested cost code id, joined
     * with commas.
     */
    private fun formatSelection(selection: ObroNixSuggestionSelections.SelectedProject) =
        selection.projectInfo.projectInfo.id.toString() +
            ":" +
            selection.projectInfo.costCodeSuggestions.joinToString(",", transform = ::formatRuleId)

    private fun formatSuggestion(suggestion: ProjectInfoSuggestion) =
        suggestion.projectInfo.id.toString() + ":" + suggestion.costCodeSuggestions.size

    private fun formatRuleId(costCode: CostCode) = costCode.id.toString()
}
