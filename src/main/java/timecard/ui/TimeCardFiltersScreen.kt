/*
 * Declares a FragmentDestination pairing TimeCardFiltersFragment with the given
 * TimeCardFiltersConfig.
 */
package timecard.ui

import com.elvotec.crew.timecards.presentation.filters.TimeCardFiltersFragment
import app.auth.model.FragmentDestination

class TimeCardFiltersScreen(config: TimeCardFiltersConfig) :
  FragmentDestination(TimeCardFiltersFragment::class, config)
