package com.elvotec.crew.features.clock.presentation.model

import com.elvotec.crew.features.autoclock.presentation.ClockNoteListFragment
import app.auth.model.FragmentDestination

/**
 * Destination for [ClockNoteListFragment].
 */

class ClockNoteListDestination : FragmentDestination(ClockNoteListFragment::class)
