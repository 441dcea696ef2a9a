/*
 * Supplies fixed SwitchFieldModel constructor arguments, letting
 * RuleGroupAutoTrimClockOutOnGeofenceExitModel rely on the default constructor.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

public abstract class RuleGroupAutoTrimClockOutOnGeofenceExitModelBase extends SwitchFieldModel {
    public RuleGroupAutoTrimClockOutOnGeofenceExitModelBase() {
        super(2131953314, false, 2, null);
    }
}
