/*
 * Navigation destination for ProjectTimeRuleGroupFragment: the constructor turns the Java class
 * into a Kotlin class, boxes the rule group id as an Integer and passes both to
 * FragmentDestination.
 */
package app.rulegroup.models;

import com.elvotec.crew.rulegroups.presentation.projecttime.ProjectTimeRuleGroupFragment;

import kotlin.jvm.internal.Reflection;

import app.auth.model.FragmentDestination;

public final class ProjectTimeRuleGroupScreen extends FragmentDestination {

    public ProjectTimeRuleGroupScreen(int ruleGroupId) {
        // default-argument constructor: the third argument takes its default value
        super(Reflection.getOrCreateKotlinClass(ProjectTimeRuleGroupFragment.class), Integer.valueOf(ruleGroupId), true);
    }
}
