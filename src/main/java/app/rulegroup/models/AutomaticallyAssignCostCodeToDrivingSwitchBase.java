/*
 * Abstract base for the cost-code-to-driving switch row; its no-argument constructor hands
 * SwitchFieldModel a fixed integer and false.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

public abstract class AutomaticallyAssignCostCodeToDrivingSwitchBase extends SwitchFieldModel {

  public AutomaticallyAssignCostCodeToDrivingSwitchBase() {
    super(2131953136, false);
  }
}
