/*
 * Epoxy value row for the scheduling detail field that shows the chosen search suggestion as text.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.content.Context
import app.auth.model.ValueFieldModel
import app.forms.SearchSuggestion
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.R

@EpoxyModelClass(layout = R.layout.auth_item_value)
internal abstract class DetailItemModel: ValueFieldModel(
        R.string.scheduling_field_detail, R.drawable.auth_app_icon, true) {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var detail: SearchSuggestion? = null

    /**
     * Null when no detail is set; e.g. subtitle "Site" with detail "North" gives "Site: North",
     * while an empty subtitle leaves just "North".
     */
    override fun createValueText(context: Context) = detail?.let {
        buildString {
            if (it.subtitle.isNotEmpty()) append(it.subtitle).append(": ")
            append(it.detail)
        }
    }
}
