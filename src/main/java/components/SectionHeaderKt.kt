package components

import app.auth.model.SectionHeaderModel
import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.sectionHeader(init: SectionHeaderModel.() -> Unit) {
    SectionHeaderModel().apply(init).addTo(this)
}
