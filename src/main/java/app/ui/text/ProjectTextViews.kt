/*
 * Sets a TextView from a work-site project: either its customer alone, or its name with ": note"
 * appended when the note is not null.
 */
package app.ui.text

import android.widget.TextView
import app.timecard9.ActiveWorkSite

fun TextView.setProjectText(project: ActiveWorkSite.Project) {
    text = project.customer
}

fun TextView.setProjectTextWithNote(
    project: ActiveWorkSite.Project,
    note: String?,
) {
    val projectNote =
        buildString {
            append(project.name)
            if (note != null) {
                append(": $note")
            }
        }
    text = projectNote
}
