/*
 * Adds the rule type card: a header and a segmented button that shows whether project time runs in
 * automatic or manual mode. Picks are sent to updateProjectTimeRulesMode.
 */
package app.timecard2

import android.content.Context
import app.auth.model.CardModelGroup
import app.auth.model.SegmentedButtonModel
import com.airbnb.epoxy.p_2
import rulegroups.ProjectTimeRules.ProjectTimeMode
import rulegroups2.SectionHeaderModel

fun p_2.addRuleTypeSection(
    context: Context,
    mode: ProjectTimeMode,
    showInformation: () -> Unit,
    updateProjectTimeRulesMode: (ProjectTimeMode) -> Unit,
    buildSection: CardModelGroup.() -> Unit
) {
    val modelCardModels = CardModelGroup()
    modelCardModels.buildSection()

    SectionHeaderModel().apply {
        id("ruleTypeSectionHeader")
        title(context.getString(R.string.ruleType))
        onInfoClick(showInformation)
    }.let { modelCardModels.add(it) }

    SegmentedButtonModel().apply {
        id("ruleTypeSelectionButton")
        option1Label(context.getString(R.string.automatic))
        button2Text(context.getString(R.string.manual))
        option2Label(context.getString(R.string.ruleRecommended))
        button3Text(context.getString(R.string.hybrid))
        selectedIndex(
                when (mode) {
                    ProjectTimeMode.Automatic -> 0
                    ProjectTimeMode.Manual -> 1
                }
        )
        onItemSelected { index, _, _ ->
            when (index) {
                0 -> updateProjectTimeRulesMode(ProjectTimeMode.Automatic)
                1 -> updateProjectTimeRulesMode(ProjectTimeMode.Manual)
            }
        }
    }.let { modelCardModels.add(it) }

    add(modelCardModels)
}
