/*
 * Reads the current time, converts it from the device's default time zone to the organization's
 * zone, and asks for reports at that date with the given limit.
 */
package app.domain

import app.cache2.convertTimeZone
import app.network.ReportApi
import io.reactivex.rxjava3.core.Single
import java.util.Calendar
import java.util.TimeZone

/**
 * CurrentTimeFetcher: Logic-centered data retrieval.
 */
class CurrentTimeFetcher(private val repository: ReportApi) {
    fun fetchForTimeZone(
        limit: Int,
        orgTimeZone: TimeZone,
    ): Single<*> {
        val now = Calendar.getInstance().time
        val convertedTime = now.convertTimeZone(TimeZone.getDefault(), orgTimeZone)
        return repository.getReportByDate(limit, convertedTime)
    }
}
