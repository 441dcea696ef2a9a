package app.navigation.screens

import app.auth.model.FragmentDestination
import app.timecard9.ObroNixItem
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsFragment
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState

/**
 * Opens the suggestions fragment for one time card; the result callback travels inside the
 * fragment's Args state.
 */
class ClockObroNixSuggestionsScreen(
    timeCardId: Int,
    result: ObroNixItem.ResultCallback
) : FragmentDestination(
    fragmentClass = ClockObroNixSuggestionsFragment::class,
    state = ClockObroNixSuggestionsState.Args(timeCardId, result)
)
