package model

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R

/** Blank room under a list's last rows. */
class SpacerItemModel : EpoxyModel<View>() {
    override fun getDefaultLayout() = R.layout.item_spacer
}
