/*
 * Pairs a work site id with its name as one value.
 */
package app.activity

data class WorkSiteInfo(
    val id: Int,
    val name: String
)
