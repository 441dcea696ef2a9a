package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

/**
 * Each method returns the builder so calls can be chained. listener takes a raw Function1.
 */
public interface RuleGroupClockInPhotoSwitchModelBuilder {
    /**
     * Sets the listener of the switch.
     */
    RuleGroupClockInPhotoSwitchModelBuilder listener(
            Function1 onChanged);

    RuleGroupClockInPhotoSwitchModelBuilder showDivider(boolean showDivider);

    /**
     * Sets the model id.
     */
    RuleGroupClockInPhotoSwitchModelBuilder id(CharSequence id);
}
