package app.projects.ui

import app.auth.model.SwitchFieldModel
import com.elvotec.crew.R

/** The geofence form's on/off switch; a flip goes to onChange. */
abstract class GeofenceStatusModelBase : SwitchFieldModel(R.string.geofence_status_label) {
    @JvmField var onChange: ((Boolean) -> Unit)? = null

    open fun isEnabled() = switchEnabled
    override fun isChecked() = checked
    override fun isDividerVisible() = dividerVisible

    init {
        onChanged = { onChange?.invoke(it) }
    }
}
