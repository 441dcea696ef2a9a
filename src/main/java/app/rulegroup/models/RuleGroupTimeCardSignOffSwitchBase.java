/*
 * Abstract base for the time card sign-off switch row, using the same four-argument
 * SwitchFieldModel constructor shape as the geofence base.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

public abstract class RuleGroupTimeCardSignOffSwitchBase extends SwitchFieldModel {

  public RuleGroupTimeCardSignOffSwitchBase() {
    super(2131953359, false, 2, null);
  }
}
