/*
 * Builds a newline-joined message of group names, with fallback strings for a null name or an
 * empty list.
 */
package app.display

import android.content.Context
import app.activity.ProjectTime

fun List<ProjectTime.CostCodeGroup>.formatMessages(
    context: Context
): String {
    return takeIf { it.isNotEmpty() }?.joinToString("\n") { group ->
        group.name ?: context.getString(R.string.no_name)
    } ?: context.getString(R.string.unknown_error)
}
