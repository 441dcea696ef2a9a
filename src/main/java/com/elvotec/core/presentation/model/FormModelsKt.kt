package com.elvotec.core.presentation.model

import app.auth.model.AddNewItemModel
import app.auth.model.Marker
import app.auth.model.StatefulModel
import app.auth.model.containsError as hasError
import app.auth.model.SectionHeaderModel
import app.auth.model.SubmitButtonItemModel
import com.airbnb.epoxy.ModelCollector

/** The form rows' builders, each adding its model to the list being built. */
inline fun ModelCollector.sectionHeader(init: SectionHeaderModel.() -> Unit) = add(SectionHeaderModel().apply(init))

inline fun ModelCollector.addNewItem(init: AddNewItemModel.() -> Unit) = add(AddNewItemModel().apply(init))

inline fun ModelCollector.submitButton(init: SubmitButtonItemModel.() -> Unit) = add(SubmitButtonItemModel().apply(init))

/** Whether [request] failed validation with [error]. */
fun containsError(request: StatefulModel<*>, error: Marker) = request.hasError(error)
