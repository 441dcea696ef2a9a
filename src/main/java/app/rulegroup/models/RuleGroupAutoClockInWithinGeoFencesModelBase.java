/*
 * Passes fixed constructor arguments to SwitchFieldModel, so
 * RuleGroupAutoClockInWithinGeoFencesModel needs no constructor of its own.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

public abstract class RuleGroupAutoClockInWithinGeoFencesModelBase extends SwitchFieldModel {
    public RuleGroupAutoClockInWithinGeoFencesModelBase() {
        super(2131953313, false, 2, null);
    }
}
