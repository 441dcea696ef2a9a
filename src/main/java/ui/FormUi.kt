package ui

import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.Marker
import app.auth.model.StatefulModel
import app.auth.model.scrollToFirstInvalid
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.model.containsError

/** A request in flight. */
typealias Loading = LoadingState<*>

/** A blank row between a form's sections. */
typealias SpaceModel = app.auth.model.SpaceItemModel

/** True when [request] failed validation with [error]. */
fun hasFormError(request: StatefulModel<*>, error: Marker): Boolean = containsError(request, error)

fun isFormValidationFailure(request: StatefulModel<*>): Boolean = request is FailResult<*> && request.error is FormValidationError

/** After the next build, scrolls [recyclerView] to the first row showing an error. */
fun scrollToFirstError(epoxy: EpoxyController, recyclerView: EpoxyRecyclerView) = epoxy.scrollToFirstInvalid(recyclerView)
