/*
 * Converts work site records between the API shape and the app model in both directions, including
 * their nested places and type strings. The type table is built and checked when the mapper is
 * constructed, so an enum constant without a key fails at construction rather than during a
 * conversion. Paged conversion runs each record through the null-returning converter, so records
 * that fail are logged and skipped.
 */
package app.worksite.mapper

import app.api.response.PaginatedWorkSitesResponse
import app.enummap.EnumMapper
import app.model.LatLongCoordinate
import app.model.Place2
import app.model.WorkSite.WorkSiteType
import app.model.WorkSitesPage
import app.workforce.model.WorkSite
import timber.log.Timber as Logger2

class WorkSiteMapper {
    /**
     * The API place carries no viewport, so it is always null here, and toPlaceDto drops it on the
     * way back.
     */
    private fun toPlace(place: WorkSite.Place2) =
        Place2(
            id = place.place_id,
            name = place.formatted_place_name,
            coordinate = LatLongCoordinate(place.latitude, place.longitude),
            viewPort = null
        )

    private fun toPlaceDto(place: Place2) =
        WorkSite.Place2(
            place_id = place.id,
            formatted_place_name = place.name,
            latitude = place.coordinate.lat,
            longitude = place.coordinate.lng
        )

    fun toWorkSite(data: WorkSite) =
        app.model.WorkSite(
            id = data.id,
            orgId = data.org_id,
            type = typeMapper.parse(data.type),
            name = data.name,
            place = toPlace(data.place),
            radiusMeters = data.geofence_radius_meters,
            isEnabled = data.enabled
        )

    fun toPagedWorkSites(orgId: Int, filters: List<Any>, response: PaginatedWorkSitesResponse): WorkSitesPage {
        // The page can hold fewer items than response.data because records that throw are dropped,
        // while the pagination is taken from the response meta unchanged.
        val assignments = response.data.mapNotNull {
            toWorkSiteOrNull(it)
        }
        val p = response.meta.toPagination()
        return WorkSitesPage(assignments, orgId, filters, p)
    }

    fun toWorkSiteOrNull(data: WorkSite): app.model.WorkSite? =
        try {
            toWorkSite(data)
        } catch (t: Throwable) {
            Logger2.e(t, "Data error")
            null
        }

    fun toWorkSiteDto(workSite: app.model.WorkSite) =
        WorkSite(
            id = workSite.id,
            org_id = workSite.orgId,
            type = typeToString(workSite.type),
            name = workSite.name,
            place = toPlaceDto(workSite.place),
            geofence_radius_meters = workSite.radiusMeters,
            enabled = workSite.isEnabled
        )

    private val typeMapper = run {
        val mapping = mapOf(
            "company_address" to WorkSiteType.CompanyAddress,
            "client_project" to WorkSiteType.ClientProject
        )
        // Every enum constant must have a key
        require(mapping.values.containsAll(WorkSiteType.values().toList())) {
            "Mapping does not map all possible enum values"
        }
        EnumMapper("WorkSite.Type", mapping, WorkSiteType.ClientProject)
    }

    fun typeToString(type: WorkSiteType) = typeMapper.keyOf(type)
}
