/*
 * Bundles one page of cost codes with its org and filter set, and hands its LoadProgress to
 * StateHolder as source.
 */
package app.model

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class CostCodesPage(
        val data: List<CostCode>,
        val orgId: Int,
        val filters: Set<CostCodeFilter>,
        val pagination: LoadProgress
) : StateHolder() {
    override val source: LoadProgress get() = pagination
}
