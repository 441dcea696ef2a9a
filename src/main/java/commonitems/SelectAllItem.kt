package commonitems

import app.auth.model.SelectAllItemModel
import com.airbnb.epoxy.ModelCollector

/** The "select all" row of a picker, as [selectAllItem] builds it. */
class SelectAllItem {
    val model = SelectAllItemModel()

    fun id(id: CharSequence) {
        model.id(id)
    }

    fun selected(selected: Boolean) {
        model.checked(selected)
    }

    fun listener(action: () -> Unit) {
        model.onClick(action)
    }
}

inline fun ModelCollector.selectAllItem(init: SelectAllItem.() -> Unit) = add(SelectAllItem().apply(init).model)
