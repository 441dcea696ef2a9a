package xg

import app.auth.model.Marker
import app.common.isValidEmail
import app.common.isValidMobile
import app.forms.ValidationErrorType
import app.model.TeamMemberState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.organization.presentation.manageteam.profile.MemberProfileState

/**
 * Checks a member profile's edits and turns them into the contact update to send; every failed
 * field is thrown together as one FormValidationError.
 */
class TeamMemberValidator {
    fun buildRequest(changes: MemberProfileState.PendingChanges): TeamMemberState.ContactState {
        val errors = LinkedHashSet<Marker>()
        val name = changes.name?.trim()
        if (name != null && name.isEmpty()) errors += ValidationErrorType.NameRequired
        else if (name != null && name.split(Regex("\\s+")).size < 2) errors += ValidationErrorType.NameAtLeast2Words
        val email = changes.email?.trim()
        if (email != null && email.isEmpty()) errors += ValidationErrorType.EmailRequired
        else if (email != null && !email.isValidEmail()) errors += ValidationErrorType.EmailInvalid
        val mobile = changes.mobileNumber?.trim()
        if (mobile != null && mobile.isEmpty()) errors += ValidationErrorType.MobilePhoneCannotBeBlank
        else if (mobile != null && !mobile.isValidMobile()) errors += ValidationErrorType.MobilePhoneInvalid
        if (errors.isNotEmpty()) throw FormValidationError(errors)
        return TeamMemberState.ContactState(name, email, mobile)
    }
}
