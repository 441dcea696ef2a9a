/*
 * Fluent contract for the cost-code switch row: an id, a raw one-argument Kotlin toggle callback,
 * the on state and switch enablement, each returning the builder for chaining.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

public interface AutomaticallyAssignCostCodeToDrivingSwitchBuilder {

  AutomaticallyAssignCostCodeToDrivingSwitchBuilder id(CharSequence id);

  AutomaticallyAssignCostCodeToDrivingSwitchBuilder setOnToggle(Function1 onChanged);

  AutomaticallyAssignCostCodeToDrivingSwitchBuilder setOn(boolean isOn);

  AutomaticallyAssignCostCodeToDrivingSwitchBuilder setEnabled(boolean enabled);
}
