/*
 * Wraps a work site with nullable name, place id, radius and enabled values.
 */
package app.model

sealed class WorkSiteUpdate {
    data class Update(
        val workSite: WorkSite,
        val name: String?,
        val placeId: String?,
        val radiusMeters: Float?,
        val isEnabled: Boolean?
    ) : WorkSiteUpdate()
}
