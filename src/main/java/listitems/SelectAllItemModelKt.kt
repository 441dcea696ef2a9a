package listitems

import app.auth.model.SelectAllItemModel
import com.airbnb.epoxy.ModelCollector

/** The select-all row's builder, adding its model to the list being built. */
inline fun ModelCollector.selectAllItemModel(init: SelectAllItemModel.() -> Unit) = add(SelectAllItemModel().apply(init))
