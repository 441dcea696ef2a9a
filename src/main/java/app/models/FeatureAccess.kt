package app.models

/**
 * One plan feature of the organization, as GET /orgs/{org_id}/features/{feature_id} returns it.
 */
class FeatureAccess(
    val feature: String,
    val has_access: Boolean,
    val minimum_product_plan: String?,
    val book_call_url: String?,
)
