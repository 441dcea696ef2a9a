package formerrors

import androidx.fragment.app.Fragment
import app.rulegroup.models.RuleGroupValidationError
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.R
import dialogs.AlertDialogBuilder

/** True when every error of [error] is shown at a field of the rule group form. */
fun isHandledByForm(error: FormValidationError): Boolean =
    error.results.all { it is RuleGroupValidationError && it != RuleGroupValidationError.AutomatedClockInCannotBeUsedWithClockInPhoto }

/** The form's errors no field shows: a plain alert. */
fun showFormErrorAlert(fragment: Fragment) {
    AlertDialogBuilder(fragment.requireActivity()).apply {
        title(R.string.rule_group_form_error_title)
        setMessage(R.string.rule_group_form_error_message)
        positiveButton(android.R.string.ok) {}
    }.create().show()
}
