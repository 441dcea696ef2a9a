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

// The names the Clock tab's notes list (ClockNoteListFragment) calls the view's state helpers and the list by.

/** Runs [action] with two properties of [viewModel]'s state, now and on each change, while this view is started. */
internal fun <S : MavericksState, A, B> MavericksView.onEach(
    viewModel: MavericksViewModel<S>,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    action: suspend (A, B) -> Unit,
) = viewModel.onEach(prop1, prop2, action = action)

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
