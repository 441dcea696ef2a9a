/*
 * Drops every coded name whose id is in the excluded set and keeps the rest in their order.
 */
package tellenix.service

import app.workforce.model.CodedName

internal fun List<CodedName>.excludeCostCodes(excludedCostCodeIds: Set<Int>): List<CodedName> {
    return filter { it.id !in excludedCostCodeIds }
}
