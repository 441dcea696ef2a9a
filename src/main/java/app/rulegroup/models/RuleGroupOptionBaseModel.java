package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

public abstract class RuleGroupOptionBaseModel extends SwitchFieldModel {

  /**
   * Mask 2 is bit 1, so the false passed second is ignored in favour of the default.
   */
  public RuleGroupOptionBaseModel() {
      // default-argument constructor: the second argument takes its default value
      super(2131953158, false, 2, null);
  }

}
