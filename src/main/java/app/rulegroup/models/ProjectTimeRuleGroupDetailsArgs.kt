/*
 * Points navigation at the project time rule group details fragment, handing it the given rule
 * group info.
 */
package app.rulegroup.models

import app.auth.model.FragmentDestination
import com.elvotec.crew.rulegroups.presentation.projecttime.ProjectTimeRuleGroupDetailsFragment
import rulegroups.ProjectTimeRuleGroupInfo

class ProjectTimeRuleGroupDetailsArgs(ruleGroupInfo: ProjectTimeRuleGroupInfo) : FragmentDestination(
    ProjectTimeRuleGroupDetailsFragment::class,
    ruleGroupInfo,
)
