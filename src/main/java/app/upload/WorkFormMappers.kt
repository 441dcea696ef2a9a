/*
 * Holds small string conversions used by the work form code: naming the entity type of a clock
 * entry, and turning a server status string into a PublishState.
 */
package app.upload

import app.clock.model.ClockEntry
import app.clock.model.TimeCardTriggerSource
import app.workform.PublishState

internal object WorkFormMappers {

    /**
     * The only branch is TimeCardTriggerSource, so every entry that reaches here is named
     * "time_card".
     */
    private fun timeCardTypeName(clockEntry: ClockEntry): String =
        when (clockEntry) {
            is TimeCardTriggerSource -> "time_card"
        }

    fun toTimeCardTypeName(clockEntry: ClockEntry): String =
        timeCardTypeName(clockEntry)

    /**
     * Matching is exact and case-sensitive. Any other string, such as "deleted" or "Published",
     * maps to Draft, the same as "draft".
     */
    fun parseWorkFormStatus(status: String): PublishState =
        when (status) {
            "published" -> PublishState.Published
            "archived" -> PublishState.Archived
            "draft" -> PublishState.Draft
            else -> PublishState.Draft
        }
}
