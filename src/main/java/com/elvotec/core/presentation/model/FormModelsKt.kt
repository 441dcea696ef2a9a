package com.elvotec.core.presentation.model

import app.auth.model.AddNewItemModel
import app.auth.model.Marker
import app.auth.model.StatefulModel
import app.auth.model.containsError as hasError
import app.auth.model.validationErrorsFor as firstValidationError
import app.auth.model.SectionHeaderModel
import app.auth.model.SubmitButtonItemModel
import com.airbnb.epoxy.ModelCollector

/** The form rows' builders, each adding its model to the list being built. */
inline fun ModelCollector.sectionHeader(init: SectionHeaderModel.() -> Unit) = add(SectionHeaderModel().apply(init))

inline fun ModelCollector.addNewItem(init: AddNewItemModel.() -> Unit) = add(AddNewItemModel().apply(init))

inline fun ModelCollector.submitButton(init: SubmitButtonItemModel.() -> Unit) = add(SubmitButtonItemModel().apply(init))

/** Whether [request] failed validation with [error]. */
fun containsError(request: StatefulModel<*>, error: Marker) = request.hasError(error)

/** Whether this request failed validation with [error]. */
@JvmName("requestContainsError")
fun StatefulModel<*>.containsError(error: Marker) = hasError(error)

/** Whether this request failed validation with any of [errors]. */
fun StatefulModel<*>.containsAnyError(vararg errors: Marker) = errors.any { hasError(it) }

/** The first of [errors] this request failed validation with, or null. */
fun StatefulModel<*>.validationErrorsFor(vararg errors: Marker): Marker? = firstValidationError(*errors)
