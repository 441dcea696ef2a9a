/*
 * Wraps a list of selection entries in a single value holder.
 */
package app.localcost

import app.obronix.model.ObroNixSuggestionSelectionListData

data class LocalObroNixSelections(
    val selections: List<ObroNixSuggestionSelectionListData>,
)
