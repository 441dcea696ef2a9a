/*
 * Destination key for the rule group creation screen, built the same way: the fragment's KClass,
 * the boxed cacheId and true go to FragmentDestination.
 */
package app.rulegroup.models;

import app.auth.model.FragmentDestination;
import com.elvotec.crew.rulegroups.presentation.create.CreateRuleGroupFragment;

import kotlin.jvm.internal.Reflection;

public final class CreateRuleGroupFragmentKey extends FragmentDestination {

  public CreateRuleGroupFragmentKey(final int cacheId) {
    super(Reflection.getOrCreateKotlinClass(CreateRuleGroupFragment.class), Integer.valueOf(cacheId), true);
  }
}
