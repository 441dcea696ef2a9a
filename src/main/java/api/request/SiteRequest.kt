package api.request

/**
 * The body of a cost code (job code) create or update: its code and name.
 */
class SiteRequest(
    val code: String?,
    val name: String?,
)
