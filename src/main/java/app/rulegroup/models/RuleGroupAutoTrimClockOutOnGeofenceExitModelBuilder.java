package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

/**
 * Each method returns the builder so calls can be chained. listener takes a raw Function1.
 */
public interface RuleGroupAutoTrimClockOutOnGeofenceExitModelBuilder {
    /**
     * Sets the listener of the switch.
     */
    RuleGroupAutoTrimClockOutOnGeofenceExitModelBuilder listener(
            Function1 onChanged);

    RuleGroupAutoTrimClockOutOnGeofenceExitModelBuilder showDivider(boolean showDivider);

    /**
     * Sets the model id.
     */
    RuleGroupAutoTrimClockOutOnGeofenceExitModelBuilder id(CharSequence id);
}
