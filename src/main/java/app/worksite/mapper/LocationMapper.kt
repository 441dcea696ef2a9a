package app.worksite.mapper

import app.model.LatLongCoordinate
import app.model.Place2
import app.workforce.model.WorkLocation

/**
 * Mapper for location data transformations.
 *
 * Handles conversion between:
 * - API response models (WorkLocation)
 * - Domain models (Place)
 */
class LocationMapper {

    /**
     * Maps a location from API format to domain model.
     */
    fun mapLocation(data: WorkLocation): Place2 {
        // radiusMeters is always null here; lat and long are copied into the coordinate as given.
        return Place2(
            id = data.location_provider_id,
            name = data.formatted_place_name,
            coordinate = LatLongCoordinate(lat = data.lat, lng = data.long),
            viewPort = null
        )
    }
}
