package rulefields

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R

/** A rule's on/off row: its label, the switch and a divider; a change goes to [onChange]. */
abstract class RuleSwitchModel(@StringRes private var labelRes: Int) : EpoxyModel<View>() {
    private var isOn = false
    private var switchEnabled = true
    protected var onChange: (Boolean) -> Unit = {}

    /** Turns the rule on or off. */
    open fun enabled(isOn: Boolean): RuleSwitchModel = apply { this.isOn = isOn }
    fun isOn(isOn: Boolean) = apply { this.isOn = isOn }
    fun switchEnabled(enabled: Boolean) = apply { switchEnabled = enabled }
    fun setTitle(@StringRes labelRes: Int) = apply { this.labelRes = labelRes }

    override fun getDefaultLayout() = R.layout.core_item_switch_field

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.label).setText(labelRes)
        val switch = view.findViewById<CompoundButton>(R.id.switchButton)
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = isOn
        switch.isEnabled = switchEnabled
        switch.contentDescription = view.context.getString(labelRes)
        switch.setOnCheckedChangeListener { _, checked -> onChange(checked) }
    }

    override fun unbind(view: View) = view.findViewById<CompoundButton>(R.id.switchButton).setOnCheckedChangeListener(null)

    override fun equals(other: Any?) = other is RuleSwitchModel && super.equals(other) &&
        labelRes == other.labelRes && isOn == other.isOn && switchEnabled == other.switchEnabled

    override fun hashCode() = 31 * super.hashCode() + labelRes + (if (isOn) 2 else 0) + if (switchEnabled) 1 else 0
}

class TimeTrackingSwitchModel : RuleSwitchModel(R.string.rule_group_time_tracking) {
    fun onTimeTrackingChangeListener(listener: (Boolean) -> Unit) = apply { onChange = listener }
}

class AllowEditClockSwitchModel : RuleSwitchModel(R.string.rule_group_allow_edit_clock) {
    fun onAllowEditClockChangeListener(listener: (Boolean) -> Unit) = apply { onChange = listener }
}

class RequireGpsTrackingSwitchModel : RuleSwitchModel(R.string.rule_group_require_gps) {
    fun onRequireGpsTrackingChangeListener(listener: (Boolean) -> Unit) = apply { onChange = listener }
}

class ClockInPhotoSwitchModel : RuleSwitchModel(R.string.rule_group_clock_in_photo) {
    fun onClockInPhotoChangeListener(listener: (Boolean) -> Unit) = apply { onChange = listener }
}

class RestrictClockInToGeofencesSwitchModel : RuleSwitchModel(R.string.rule_group_restrict_clock_in) {
    fun onRestrictClockInToGeofencesChangeListener(listener: (Boolean) -> Unit) = apply { onChange = listener }
}

class AutoClockInSwitchModel : RuleSwitchModel(R.string.rule_group_auto_clock_in) {
    fun onAutoClockInChangeListener(listener: (Boolean) -> Unit) = apply { onChange = listener }
}

class AutoTrimClockOutSwitchModel : RuleSwitchModel(R.string.rule_group_auto_trim_clock_out) {
    fun onAutoTrimChangeListener(listener: (Boolean) -> Unit) = apply { onChange = listener }
}

/** A break reminder's row; the switch is enabled only while [enabled] says so. */
class BreakReminderModel : RuleSwitchModel(0) {
    fun isSwitchOn(isOn: Boolean) = isOn(isOn)
    override fun enabled(isOn: Boolean): RuleSwitchModel = switchEnabled(isOn)
    fun onCheckedChange(listener: (BreakReminderModel, View?, Boolean) -> Unit) = apply { onChange = { listener(this, null, it) } }
}
