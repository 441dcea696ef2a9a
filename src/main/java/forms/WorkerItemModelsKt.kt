package forms

import app.forms.WorkerItemModel
import app.forms.WorkerSingleSelectItemModel
import com.airbnb.epoxy.ModelCollector

/** The worker rows' builders, each adding its model to the list being built. */
inline fun ModelCollector.workerItemModel(init: WorkerItemModel.() -> Unit) = add(WorkerItemModel().apply(init))

inline fun ModelCollector.workerSingleSelectItemModel(init: WorkerSingleSelectItemModel.() -> Unit) = add(WorkerSingleSelectItemModel().apply(init))
