/*
 * Passes fixed constructor arguments to SwitchFieldModel so any subclass can use the default
 * constructor.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

public abstract class RuleGroupTrimModelBase extends SwitchFieldModel {
    public RuleGroupTrimModelBase() {
        super(2131953318, false, 2, null);
    }
}
