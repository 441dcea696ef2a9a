package com.elvotec.crew.features.settings.presentation.model

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.settings.presentation.SettingsFragment

/**
 * Navigation destination that opens SettingsFragment, given as its fragment class.
 */
object SettingsScreenKey : FragmentDestination(fragmentClass = SettingsFragment::class)
