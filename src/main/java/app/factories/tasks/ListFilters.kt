/*
 * Picks the Fail statuses out of a list, and checks whether every status is Success, which is true
 * for an empty list.
 */
package app.factories.tasks

import app.bulkaction.BulkActionResult

internal fun List<Any>.filterInstances(): List<BulkActionResult.BulkActionStatus.Fail> =
    this.filterIsInstance<BulkActionResult.BulkActionStatus.Fail>()


internal fun List<BulkActionResult.BulkActionStatus>.containsOnlyInstances(): Boolean =
    all { it is BulkActionResult.BulkActionStatus.Success }
