/*
 * Abstract base for the geofence clock-in switch row; it calls a four-argument SwitchFieldModel
 * constructor with a fixed integer, false, 2 and null.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

public abstract class RuleGroupRestrictClockInToWithinGeoFencesBase extends SwitchFieldModel {

  public RuleGroupRestrictClockInToWithinGeoFencesBase() {
    super(2131953316, false, 2, null);
  }
}
