package com.elvotec.crew.features.projects.presentation.summary.segment

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KProperty1

/** Runs [action] with two properties of [viewModel]'s state, now and on each change, while this view is started. */
internal fun <S : MavericksState, A, B> MavericksView.onEach(
    viewModel: MavericksViewModel<S>,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    action: suspend (A, B) -> Unit,
) = viewModel.onEach(prop1, prop2, action = action)
