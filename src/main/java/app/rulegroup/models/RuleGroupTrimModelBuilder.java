package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

/**
 * Each method returns the builder so calls can be chained. listener takes a raw Function1.
 */
public interface RuleGroupTrimModelBuilder {
    /**
     * Sets the listener of the switch.
     */
    RuleGroupTrimModelBuilder listener(Function1 onChanged);

    RuleGroupTrimModelBuilder showDivider(boolean showDivider);

    /**
     * Sets the model id.
     */
    RuleGroupTrimModelBuilder id(CharSequence id);
}
