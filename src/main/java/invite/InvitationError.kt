package invite

import app.auth.model.Marker

/**
 * The invitation form's validation errors, carried in a FormValidationError.
 */
enum class InvitationError : Marker {
    FullNameRequired,
    InvalidEmail,
    InvalidMobile,
    ApproverRequired,
    InvalidOvertimeRule
}
