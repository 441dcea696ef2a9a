package app.rulegroup.models;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Each method returns the builder for chaining. The model compares validator only by presence, so
 * changing it alone leaves equality unchanged.
 */
public interface RuleGroupEmployeesModelBuilder {
    /**
     * Sets whether or not the list item is enabled.
     */
    RuleGroupEmployeesModelBuilder enabled(boolean enabled);

    /**
     * Set the list of string items to be shown
     */
    RuleGroupEmployeesModelBuilder names(List<String> names);

    /**
     * Set the validator function which is used to validate the field
     */
    RuleGroupEmployeesModelBuilder validator(Function2 validator);

    /**
     * Sets the model id.
     */
    RuleGroupEmployeesModelBuilder id(CharSequence id);
}
