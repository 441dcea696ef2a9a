package destinations

import app.auth.model.FragmentDestination
import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffState
import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffWebViewFragment

/**
 * Opens the time-card sign-off form for a card being submitted; the signed form comes back as the pending action's result.
 */
class WorkFormChangeDestination : FragmentDestination(
    TimeCardSignOffWebViewFragment::class,
    TimeCardSignOffState.SignOffSource.SubmitTimeCard,
    false
)
