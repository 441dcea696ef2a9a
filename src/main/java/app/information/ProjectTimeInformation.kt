package app.information

import androidx.fragment.app.Fragment
import app.dialog2.ConfirmDialogBuilder
import com.elvotec.crew.R
import app.setupinfo.showProjectTimeRulesSetupInformation as showSetupInformation

/** Tells what project time rules do. */
fun Fragment.showProjectTimeRulesSetupInformation() = showSetupInformation()

/** Tells that a team member is in one project time rule group at a time. */
fun Fragment.showTeamMemberSelectionsInformation() {
    ConfirmDialogBuilder(requireActivity()).setTitleRes(R.string.worker_labels)
        .setMessage(R.string.project_time_team_members_info).setPositiveButton(android.R.string.ok, null).show()
}
