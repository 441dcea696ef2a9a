package forms

import allocations.CostCodeItemModel
import app.forms.PlacePredictionEmptyItemModel
import com.airbnb.epoxy.ModelCollector

/** The clock selector's cost-code rows and its empty row, each adding its model to the list being built. */
inline fun ModelCollector.geofenceStatus(init: CostCodeItemModel.() -> Unit) = add(CostCodeItemModel().apply(init))

inline fun ModelCollector.placePredictionEmptyItem(init: PlacePredictionEmptyItemModel.() -> Unit) = add(PlacePredictionEmptyItemModel().apply(init))
