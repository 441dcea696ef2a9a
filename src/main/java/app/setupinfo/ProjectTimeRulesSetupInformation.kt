package app.setupinfo

import androidx.fragment.app.Fragment
import app.dialog2.ConfirmDialogBuilder
import com.elvotec.crew.R

/** Tells what project time rules do. */
fun Fragment.showProjectTimeRulesSetupInformation() {
    ConfirmDialogBuilder(requireActivity()).setTitleRes(R.string.project_time_projects)
        .setMessage(R.string.project_time_setup_info).setPositiveButton(android.R.string.ok, null).show()
}
