/*
 * Abstract switch model whose constructor passes a fixed integer and false to SwitchFieldModel.
 */
package app.rulegroup.models;

import app.auth.model.SwitchFieldModel;

/**
 * Model for RequireToAssignTimeToCostCodeSwitch.
 *
 */
public abstract class CostCodeSwitchBaseModel extends SwitchFieldModel {

  public CostCodeSwitchBaseModel() {
      super(2131953143, false);
  }
}
