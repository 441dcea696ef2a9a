package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

/**
 * Model for RuleGroupTimeTrackingSwitch.
 *
 */
public abstract class TimeTrackingSwitchBaseModel extends SwitchFieldModel {

  /**
   * Mask 2 is bit 1, so the false passed second is ignored in favour of the default.
   */
  public TimeTrackingSwitchBaseModel() {
      // default-argument constructor: the second argument takes its default value
      super(2131953352, false, 2, null);
  }
}
