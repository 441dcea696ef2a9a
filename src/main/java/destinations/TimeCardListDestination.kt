package destinations

import app.auth.model.FragmentDestination
import com.elvotec.crew.jalbefen.presentation.EmptyTimeCardSignOffFragment
import com.elvotec.crew.jalbefen.presentation.EmptyTimeCardSignOffState

/** A card's sign-off when its rule group asks for none: the empty state that leads to the rule groups. */
class TimeCardListDestination : FragmentDestination(EmptyTimeCardSignOffFragment::class, EmptyTimeCardSignOffState.SignOffType.FormDisabled)
