/*
 * Holds the details for a business signup, with campaign tracking details nested in a UtmContext.
 */
package auth.request

class BusinessSignupRequest(
    val name: String,
    val email: String,
    val mobile: String,
    val password: String,
    val business_name: String,
    val num_of_employees: String,
    val utm_context: UtmContext
) {

    /**
     * Only utm_source has a non-null default; the other fields stay null unless given.
     */
    class UtmContext(
        val utm_source: String = "androidorganic",
        val utm_campaign: String? = null,
        val utm_term: String? = null,
        val utm_medium: String? = null,
        val utm_content: String? = null
    )
}
