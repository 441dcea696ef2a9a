/*
 * A data class, so equals and hashCode compare all four fields, unlike the plain model classes.
 */
package app.models

data class FeatureAccessData(
    val feature: String,
    val has_access: Boolean,
    val minimum_product_plan: String,
    val book_call_url: String?
)
