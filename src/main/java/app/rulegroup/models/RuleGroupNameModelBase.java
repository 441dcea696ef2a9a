/*
 * Passes fixed constructor arguments to TextInputFieldModel for RuleGroupNameModel, which declares
 * no constructor.
 */
package app.rulegroup.models;

import app.auth.model.TextInputFieldModel;

public abstract class RuleGroupNameModelBase extends TextInputFieldModel {
    public RuleGroupNameModelBase() {
        super(2131953339, 2131953338, false);
    }
}
