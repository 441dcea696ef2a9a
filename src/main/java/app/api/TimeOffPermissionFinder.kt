package app.api

import app.access.AccessLevel
import app.access.ProjectAccessState

// Finds the first time-off edit key in a list of permission keys and parses it, or returns null.
fun List<String>.findTimeOffEditPermission() =
    firstOrNull { it.startsWith("time_off_edit")}?.parseTimeOffEditKey()

// Finds the first time-off view key in a list of permission keys and parses it, or returns null.
fun List<String>.findTimeOffViewPermission() =
    firstOrNull { it.startsWith("time_off_view")}?.parseTimeOffViewKey()

/**
 * Exact match only: an unknown string with the prefix gives null, and later keys in the list are
 * never checked.
 */
private fun String.parseTimeOffEditKey(): ProjectAccessState? =
    when(this) {
        "time_off_edit_full" -> ProjectAccessState.AllAccess
        "time_off_edit_basic" -> ProjectAccessState.Restricted
        "time_off_edit_none" -> ProjectAccessState.NotAllowed
        else -> null
    }

/**
 * The finder passes only the first time_off_view key here.
 */
private fun String.parseTimeOffViewKey(): AccessLevel? =
        when(this) {
            "time_off_view_full" -> AccessLevel.AllAccess
            "time_off_view_basic" -> AccessLevel.Restricted
            "time_off_view_none" -> AccessLevel.NotAllowed
            else -> null
        }
