package com.elvotec.crew.features.projects.presentation.summary

import android.os.Parcelable
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import kotlin.reflect.KClass

/** A page of the project summary, made with [args] as its view model's arguments. */
internal fun <F : ProjectSummaryContentFragment> KClass<F>.newInstance(args: Parcelable): F =
    java.getDeclaredConstructor().newInstance().apply { arguments = args.asMavericksArgs() }

/** The view model's state as it is now. */
internal fun <S : MavericksState> stateOf(viewModel: MavericksViewModel<S>): S = withState(viewModel) { it }
