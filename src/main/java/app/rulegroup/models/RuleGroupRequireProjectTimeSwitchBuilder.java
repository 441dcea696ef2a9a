/*
 * Fluent contract for the require-project-time switch: id, a raw one-argument toggle callback and
 * the on state, each returning the builder.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

public interface RuleGroupRequireProjectTimeSwitchBuilder {

  RuleGroupRequireProjectTimeSwitchBuilder id(CharSequence id);

  RuleGroupRequireProjectTimeSwitchBuilder setOnToggle(Function1 onChanged);

  RuleGroupRequireProjectTimeSwitchBuilder setOn(boolean isOn);
}
