/*
 * Groups per-project selection data under a single work site id.
 */
package app.obronix.model

data class ObroNixSuggestionSelectionListData(
    val work_site_id: Int,
    val selections: List<ObroNixSuggestionSelectionData>
)
