/*
 * Wraps a list of AddObroNix cost allocations as one data object.
 */
package app.teams.bulk

import com.elvotec.crew.features.teams.data.api.model.AddObroNix

data class ApiTeamBulkSwitchObroNix(
    val cost_allocations: List<AddObroNix>
)
