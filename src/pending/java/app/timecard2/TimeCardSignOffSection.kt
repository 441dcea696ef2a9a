/*
 * Appends the time card sign-off block straight to the controller, not inside a card group. The
 * block holds a spacer, a header, the sign-off switch, an optional preview row and, behind a
 * feature flag, a divider and a summary sign-off switch.
 */
package app.timecard2

import android.app.Activity
import app.auth.model.SpaceItemModel
import app.flags.FeatureFlags
import app.rulegroup.models.HorizontalDividerModel
import app.rulegroup.models.RuleGroupTimeCardSignOffSwitchModel
import app.rulegroup.models.TimeCardSummarySignOffSwitchModel
import com.airbnb.epoxy.S_2
import rulegroups2.SectionHeaderModel

fun S_2.addTimeCardSignOffSection(
    activity: Activity,
    timeCardSignoffEnabled: Boolean,
    timeCardHoursSignoffEnabled: Boolean,
    onSectionInfoClick: () -> Unit,
    onTimeCardSignOffToggleChanged: (Boolean) -> Unit,
    onTimeCardSummarySignOffToggleChanged: (Boolean) -> Unit,
    onPreviewClicked: () -> Unit
) {
    SpaceItemModel().apply {
        id("timeCardSignOffSpaceHeader")
    }.let { add(it) }

    SectionHeaderModel().apply {
        id("timeCardSignOffSection")
        title(activity.getString(R.string.signOffOnTimeCards))
        subtitle(activity.getString(R.string.requireTeamMembersToSignOffOnTimeCardsStartingFromTimeCardRuleGroupDesc))
        onInfoClick(onSectionInfoClick)
    }.let { add(it) }

    RuleGroupTimeCardSignOffSwitchModel().apply {
        id("timeCardSignOffSwitch")
        onSwitch(timeCardSignoffEnabled)
        // The switch shows timeCardSignoffEnabled but is added disabled, while its toggle callback
        // is still attached.
        enable(false)
        onToggle(onTimeCardSignOffToggleChanged)
    }.let { add(it) }

    // The preview row exists only while sign-off is on. Its tap goes to onPreviewClicked through
    // the generated TimeCardPreviewModel_.
    if (timeCardSignoffEnabled) {
        TimeCardPreviewModel_().apply {
            id("timeCardSignOffPreview")
            onClicked(onPreviewClicked)
        }.let { add(it) }
    }

    // With the flag off, timeCardHoursSignoffEnabled and its callback go unused.
    if (FeatureFlags.isTimeCardHoursSignOffEnabled) {
        HorizontalDividerModel().apply {
            id("timeCardTimeSummarySignOffSwitchHat")
        }.let { add(it) }

        TimeCardSummarySignOffSwitchModel().apply {
            id("timeCardTimeSummarySignOffSwitch")
            enable(true)
            onSwitch(timeCardHoursSignoffEnabled)
            onToggle(onTimeCardSummarySignOffToggleChanged)
        }.let { add(it) }
    }
}
