/*
 * Holds a contact's id plus the name, email, mobile and optional photo fields that UserInfo
 * requires.
 */
package app.models

class ContactInfo (
        val id: Int,
        override val first_name: String,
        override val last_name: String,
        override val email: String,
        override val mobile: String,
        override val photo_url: String? ) : UserInfo {
}
