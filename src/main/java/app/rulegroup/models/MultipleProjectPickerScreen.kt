/*
 * Navigation destination that opens MultipleProjectPickerFragment. It passes the organisation id
 * and the current project selection as the fragment's Args.
 */
package app.rulegroup.models

import app.auth.model.FragmentDestination
import app.auth.model.SetParcel
import app.presentation.MultipleProjectPickerState
import com.elvotec.crew.rulegroups.presentation.projecttime.MultipleProjectPickerFragment

internal class MultipleProjectPickerScreen(
    orgId: Int,
    selectionIds: SetParcel,
) : FragmentDestination(
    MultipleProjectPickerFragment::class,
    MultipleProjectPickerState.Args(orgId, selectionIds),
)
