/*
 * Abstract base for the require-project-time switch row, passing a fixed integer and false to
 * SwitchFieldModel.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

public abstract class RuleGroupRequireProjectTimeSwitchBase extends SwitchFieldModel {

  public RuleGroupRequireProjectTimeSwitchBase() {
    super(2131953157, false);
  }
}
