package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

/**
 * Each method returns the builder so calls can be chained. listener takes a raw Function1.
 */
public interface RuleGroupAutoClockInWithinGeoFencesModelBuilder {
    /**
     * Sets the listener of the switch.
     */
    RuleGroupAutoClockInWithinGeoFencesModelBuilder listener(
            Function1 onChanged);

    RuleGroupAutoClockInWithinGeoFencesModelBuilder showDivider(boolean showDivider);

    /**
     * Sets the model id.
     */
    RuleGroupAutoClockInWithinGeoFencesModelBuilder id(CharSequence id);
}
