/*
 * Destination key for the project-time rule group details screen: the constructor passes the
 * fragment's Kotlin class, the cacheId boxed as an Integer, and true to FragmentDestination.
 */
package app.rulegroup.models;

import app.auth.model.FragmentDestination;
import com.elvotec.crew.rulegroups.presentation.projecttime.CreateProjectTimeRuleGroupDetailsFragment;

import kotlin.jvm.internal.Reflection;

public final class CreateProjectTimeRuleGroupDetailsFragmentKey extends FragmentDestination {

  public CreateProjectTimeRuleGroupDetailsFragmentKey(final int cacheId) {
    super(Reflection.getOrCreateKotlinClass(CreateProjectTimeRuleGroupDetailsFragment.class), Integer.valueOf(cacheId), true);
  }
}
