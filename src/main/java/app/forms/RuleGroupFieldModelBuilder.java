/*
 * Chainable setters for a rule-group field: the RuleGroupInfo, an id from text, and a callback for
 * clicks on its info.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import rulegroups.RuleGroupInfo;

public interface RuleGroupFieldModelBuilder {
    RuleGroupFieldModelBuilder setRuleGroup(RuleGroupInfo value);

    RuleGroupFieldModelBuilder setId(CharSequence value);

    RuleGroupFieldModelBuilder setOnRuleGroupInfoClick(Function1 value);
}
