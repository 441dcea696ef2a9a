package validation

import app.forms.NameRequirement
import app.model.CompanyAction
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.organization.presentation.companyinfo.CompanyInfoFormState

/**
 * Checks the company form's pending changes and turns them into the update to send. A blank name
 * throws a FormValidationError of NameRequired.
 */
class FormValidator {
    fun toUpdateCompanyInformation(changes: CompanyInfoFormState.PendingChanges): CompanyAction.UpdateCompanyInformation {
        if (changes.name?.isBlank() == true) throw FormValidationError(NameRequirement.NameRequired)
        return CompanyAction.UpdateCompanyInformation(changes.orgId, changes.name?.trim(), changes.states, changes.timeClockRounding, changes.timeZone)
    }
}
