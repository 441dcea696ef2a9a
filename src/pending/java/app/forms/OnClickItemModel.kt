package app.forms

import app.common.clicks
import viewbinding.BindingHolder
import com.elvotec.core.presentation.epoxy.ListItemModel
import app.ui.binding.OrgButtonCurrentLocationBinding

abstract class OnClickItemModel3: ListItemModel<OrgButtonCurrentLocationBinding>(OrgButtonCurrentLocationBinding::bind, 2131558747) {
    lateinit var onClicked: () -> Unit

    override fun bind(holder: BindingHolder) {
        // Clearing first stops a rebound holder from firing an earlier model's click. onClicked
        // must be set before bind.
        holder.clearDisposables()
        val view = holder.binding as OrgButtonCurrentLocationBinding
        holder.disposables.add(view.button.clicks().subscribe { onClicked() })
    }
}
