/*
 * Navigation destination for RuleGroupListTabsFragment: the constructor turns the Java class into
 * a Kotlin class, boxes the rule group id and passes both to FragmentDestination.
 */
package app.rulegroup.models;

import com.elvotec.crew.rulegroups.presentation.list.RuleGroupListTabsFragment;

import kotlin.jvm.internal.Reflection;

import app.auth.model.FragmentDestination;

public final class RuleGroupListTabsScreen extends FragmentDestination {

    public RuleGroupListTabsScreen(int ruleGroupId) {
        // default-argument constructor: the third argument takes its default value
        super(Reflection.getOrCreateKotlinClass(RuleGroupListTabsFragment.class), Integer.valueOf(ruleGroupId), true);
    }
}
