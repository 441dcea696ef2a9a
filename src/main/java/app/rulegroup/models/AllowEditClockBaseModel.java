package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

/**
 * Model for RuleGroupAllowEditClockSwitch.
 *
 */
public abstract class AllowEditClockBaseModel extends SwitchFieldModel {

  /**
   * Mask 2 is bit 1, so the false passed second is ignored in favour of the default.
   */
  public AllowEditClockBaseModel() {
      // default-argument constructor: the second argument takes its default value
      super(2131953305, false, 2, null);
  }
}
