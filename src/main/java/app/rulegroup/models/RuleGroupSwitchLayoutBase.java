/*
 * Abstract switch row base that calls SwitchFieldModel's four-argument constructor with a fixed
 * integer, false, 2 and null.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

public abstract class RuleGroupSwitchLayoutBase extends SwitchFieldModel {

  public RuleGroupSwitchLayoutBase() {
    super(2131953361, false, 2, null);
  }
}
