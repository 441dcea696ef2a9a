/*
 * Navigation target that opens TimeCardFragment, with the display mode passed by position as the
 * fragment's arguments.
 */
package app.navigation.screens

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.timecardview.presentation.TimeCardFragment
import timecard.ui.TimeCardDisplay

class TimeCardScreen(displayMode: TimeCardDisplay.DisplayMode) : FragmentDestination(
    TimeCardFragment::class,
    displayMode
)
