/*
 * A work-site form row with a pin icon and no optional label. Its value text is the display string
 * of workSite, or null when none is chosen.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.content.Context
import com.elvotec.crew.R
import app.ui.helpers.toDisplayString
import app.model.WorkSiteProject
import app.auth.model.ValueFieldModel

abstract class WorkSiteRowModel : ValueFieldModel(
    R.string.schedulingTaskBuilder_newForm_workSite,
    R.drawable.ic_baseline_pin_drop_24,
    showOptionalLabel = false
) {
    var workSite: WorkSiteProject? = null

    override fun createValueText(context: Context): CharSequence? {
        return workSite?.toDisplayString()
    }
}
