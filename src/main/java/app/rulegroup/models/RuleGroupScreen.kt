/*
 * Navigation destination that opens RuleGroupFragment with the given RuleGroupInfo as its
 * argument.
 */
package app.rulegroup.models

import app.auth.model.FragmentDestination
import com.elvotec.crew.rulegroups.presentation.edit.RuleGroupFragment
import rulegroups.RuleGroupInfo

internal class RuleGroupScreen(
    ruleGroupInfo: RuleGroupInfo,
) : FragmentDestination(
    RuleGroupFragment::class,
    ruleGroupInfo,
)
