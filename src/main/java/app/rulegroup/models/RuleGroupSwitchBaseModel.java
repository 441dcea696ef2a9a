/*
 * Abstract switch model, extended by ClockOutCostCodeSwitchModel, whose constructor passes a fixed
 * integer and false upward.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

/**
 * Model for RequireToAssignTimeToCostCodeOnClockOutSwitch.
 *
 */
public abstract class RuleGroupSwitchBaseModel extends SwitchFieldModel {

  public RuleGroupSwitchBaseModel() {
      super(2131953142, false);
  }
}
