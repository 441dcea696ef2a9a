/*
 * Navigation target that opens ClockObroNixSuggestionsFragment, packing the time card id and a
 * result callback into its Args.
 */
package app.navigation.screens

import app.auth.model.FragmentDestination
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsFragment
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState

class ClockObroNixSuggestionsScreen(
    timeCardId: Int,
    result: ObroNixItem.ResultCallback<List<ObroNixSuggestion>>
) : FragmentDestination(
    fragmentClass = ClockObroNixSuggestionsFragment::class,
    args = ClockObroNixSuggestionsState.Args(timeCardId, result)
)
