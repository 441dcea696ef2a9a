/*
 * Navigation destination that opens TimeOffFiltersFragment with the given TimeOffFiltersConfig as
 * its argument.
 */
package app.timeoff.ui

import app.auth.model.FragmentDestination
import com.elvotec.crew.timeoffs.presentation.filters.TimeOffFiltersFragment

class TimeOffFiltersScreen(config: TimeOffFiltersConfig) :
    FragmentDestination(TimeOffFiltersFragment::class, config)
