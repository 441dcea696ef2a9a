package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

/**
 * Each method returns the builder so calls can be chained. The listener is a raw Function1.
 */
public interface RuleGroupNameModelBuilder {
    /**
     * Sets whether the field is read-only.
     */
    RuleGroupNameModelBuilder maxLength(boolean readOnly);

    /**
     * Set the listener for the text.
     */
    RuleGroupNameModelBuilder listener(Function1 onTextChanged);

    /**
     * Set the text to be shown in the text field.
     */
    RuleGroupNameModelBuilder text(String text);

    /**
     * Sets the model id.
     */
    RuleGroupNameModelBuilder id(CharSequence id);
}
