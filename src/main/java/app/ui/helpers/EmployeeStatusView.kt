/*
 * Shows the label only while login is pending: "not invited" if no invitation was sent, otherwise
 * "pending login". In every other case the view is hidden.
 */
package app.ui.helpers

import android.widget.TextView
import androidx.core.view.isVisible
import app.access.EmployeeInfo

fun TextView.bindEmployeeStatus(employeeInfo: EmployeeInfo) {
    if (employeeInfo.isPendingLogin && !employeeInfo.isInvitationSent) {
        isVisible = true
        setText(R.string.not_invited)
    }
    else if(employeeInfo.isPendingLogin) {
        isVisible = true
        setText(R.string.pending_login)
    }
    else {
        isVisible = false
    }
}
