/*
 * Supplies fixed SwitchFieldModel constructor arguments for RuleGroupClockInPhotoSwitchModel,
 * which adds no constructor.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

public abstract class RuleGroupClockInPhotoSwitchModelBase extends SwitchFieldModel {
    public RuleGroupClockInPhotoSwitchModelBase() {
        super(2131953342, false, 2, null);
    }
}
