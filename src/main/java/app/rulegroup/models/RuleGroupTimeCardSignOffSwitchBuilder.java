/*
 * Fluent contract for the time card sign-off switch: id, a raw one-argument toggle callback, the
 * on state and whether a divider shows, each returning the builder.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

public interface RuleGroupTimeCardSignOffSwitchBuilder {

  RuleGroupTimeCardSignOffSwitchBuilder id(CharSequence id);

  RuleGroupTimeCardSignOffSwitchBuilder setOnToggle(Function1 onChanged);

  RuleGroupTimeCardSignOffSwitchBuilder setOn(boolean isOn);

  RuleGroupTimeCardSignOffSwitchBuilder setShowDivider(boolean showDivider);
}
