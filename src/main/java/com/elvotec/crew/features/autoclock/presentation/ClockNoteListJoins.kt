package com.elvotec.crew.features.autoclock.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.elvotec.core.presentation.component.RefreshableListComponent
import kotlin.reflect.KProperty1

// The names the Clock tab's notes list (ClockNoteListFragment) calls the view's state helpers and the list by (its
// two-property onEach is the project summary's, in SegmentStateObservers.kt).

/** Runs [action] with a property of [viewModel]'s state, delivered as [deliveryMode] says. */
internal fun <S : MavericksState, A> MavericksView.onEach(
    viewModel: MavericksViewModel<S>,
    prop1: KProperty1<S, A>,
    deliveryMode: DeliveryMode,
    action: suspend (A) -> Unit,
) = viewModel.onEach(prop1, deliveryMode, action)

/** The list's empty row: an icon, a title and a message. */
internal fun RefreshableListComponent.emptyItem(controller: EpoxyController, @DrawableRes icon: Int, @StringRes title: Int, @StringRes message: Int) =
    controller.addEmptyItem(icon, title, message)
