package app.forms

import app.auth.model.SubmitButtonItemModel
import com.airbnb.epoxy.EpoxyController

/** The cost code form's row builders, each adding its model to the list being built. */
inline fun EpoxyController.costCodeCodeItem(init: CostCodeCodeItemModel.() -> Unit) = add(CostCodeCodeItemModel().apply(init))

inline fun EpoxyController.costCodeNameItem(init: CostCodeNameItemModel.() -> Unit) = add(CostCodeNameItemModel().apply(init))

inline fun EpoxyController.submitButtonItem(init: SubmitButtonItemModel.() -> Unit) = add(SubmitButtonItemModel().apply(init))
