package signoffs

import android.app.Activity
import com.airbnb.epoxy.EpoxyController
import com.elvotec.crew.R
import headers.SectionHeaderModel
import rulefields.RuleSwitchModel
import ui.AddButtonModel
import ui.SpaceModel

/**
 * A rule group form's time card sign-off rows: the section's header, the sign-off switch, the
 * "must be complete to clock out" switch and, while sign-offs are on, the form's preview.
 */
fun timeCardSignOffModels(
    epoxy: EpoxyController,
    activity: Activity,
    mustBeCompleteToClockOut: Boolean,
    signOffsEnabled: Boolean,
    onViewAll: () -> Unit,
    onSignOffsChanged: (Boolean) -> Unit,
    onMustBeCompleteToClockOutChanged: (Boolean) -> Unit,
    onPreviewForm: () -> Unit,
) {
    epoxy.add(SpaceModel().apply { id("spaceHeaderTimeCardSignOffs") })
    epoxy.add(
        SectionHeaderModel().apply {
            id("timeCardSignOffsHeader")
            setTitle(activity.getString(R.string.rule_group_sign_offs_title))
            setDescription(activity.getString(R.string.rule_group_sign_offs_description))
            onViewAllClick(onViewAll)
        },
    )
    epoxy.add(SignOffSwitchModel(R.string.rule_group_sign_offs_enabled, onSignOffsChanged).apply {
        id("timeCardSignOffsSwitch")
        isOn(signOffsEnabled)
    })
    epoxy.add(SignOffSwitchModel(R.string.rule_group_sign_offs_required_to_clock_out, onMustBeCompleteToClockOutChanged).apply {
        id("timeCardSignOffMustBeCompleteSwitch")
        isOn(mustBeCompleteToClockOut)
        switchEnabled(signOffsEnabled)
    })
    if (signOffsEnabled) {
        epoxy.add(AddButtonModel().apply {
            id("timeCardSignOffPreview")
            setText(R.string.rule_group_sign_offs_preview)
            onClick(onPreviewForm)
        })
    }
}

private class SignOffSwitchModel(labelRes: Int, listener: (Boolean) -> Unit) : RuleSwitchModel(labelRes) {
    init {
        onChange = listener
    }
}
