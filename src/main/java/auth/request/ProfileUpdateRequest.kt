/*
 * Every field defaults to null, so callers can set any subset of these profile values.
 */
package auth.request

class ProfileUpdateRequest(
    val first_name: String? = null,
    val last_name: String? = null,
    val photo_url: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val verification_token: String? = null
)
