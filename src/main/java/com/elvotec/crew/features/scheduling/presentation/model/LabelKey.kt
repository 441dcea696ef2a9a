/*
 * Destination that pairs LabelFragment with the given label.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.scheduling.presentation.labelling.LabelFragment
import recurrence.Label

class LabelKey(label: Label) : FragmentDestination(LabelFragment::class, label)
