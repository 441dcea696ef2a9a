/*
 * Fetches pay period schedules for the given id from the timecard remote repository.
 */
package app.domain

import app.geofence.TimecardRemoteRepository

/**
 * RemoteFetcher: Logic-centered data retrieval.
 */
class RemoteFetcher(private val repository: TimecardRemoteRepository) {
    fun fetchById(id: Int) = repository.getPayPeriodSchedules(id)
}
