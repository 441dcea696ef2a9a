/*
 * Builds a BulkApproveTimeCards carrying this Interval's orgId and timeZone.
 */
package app.flow

fun Interval.toModel() =
        BulkApproveTimeCards(
                orgId = orgId,
                timeZone = timeZone
        )
