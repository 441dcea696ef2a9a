package app.model

/** A filter of a cost-code page query: a search text, or the ids of cost codes left out. */
sealed class CostCodeFilter {
    data class Search(val query: String) : CostCodeFilter()
    data class Archived(val value: Set<Int>) : CostCodeFilter()
}
