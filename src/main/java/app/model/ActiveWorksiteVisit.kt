/*
 * Pairs a worksite id with its enter instant and an optional exit instant.
 */
package app.model

import java.time.Instant

data class ActiveWorksiteVisit(
        val worksiteId: Int,
        val enterTime: Instant,
        val exitTime: Instant?
)
