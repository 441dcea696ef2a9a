package employee

/**
 * A contact picked from the device: name, first phone number and first e-mail ("" when missing).
 */
data class ContactDetails(val firstLastName: String, val mobile: String, val email: String)
