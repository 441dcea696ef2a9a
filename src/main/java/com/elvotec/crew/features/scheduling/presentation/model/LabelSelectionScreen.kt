/*
 * Navigation destination that opens LabelSelectionFragment, packing orgId, whether editing is
 * allowed and the preselected label ids into LabelSelectionArgs as the fragment's arguments.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.scheduling.presentation.labelling.LabelSelectionFragment
import label.edit.LabelSelectionState

internal class LabelSelectionScreen(
    orgId: Int,
    isEditingAllowed: Boolean,
    selectedLabelIds: Set<Number>
) : FragmentDestination(
    fragmentClass = LabelSelectionFragment::class,
    args = LabelSelectionState.LabelSelectionArgs(orgId, isEditingAllowed, selectedLabelIds)
)
