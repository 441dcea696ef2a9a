package app.projects.ui

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.projects.presentation.summary.segment.projecttime.detail.TelreRaFragment

/**
 * The pending detail becomes TelreRaFragment's arguments.
 */
class TelreRaScreen(pendingTelreRa: PendingTelreRa) : FragmentDestination(
  fragmentClass = TelreRaFragment::class,
  args = pendingTelreRa)
