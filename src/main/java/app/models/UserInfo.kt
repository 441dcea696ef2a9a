package app.models

/**
 * Read-only contact and profile fields of a user.
 */
interface UserInfo {
    val email: String?

    val first_name: String

    val last_name: String

    val mobile: String?

    val photo_url: String?
}
