/*
 * Configures a text input field by passing two constant ints and false to TextInputFieldModel.
 */
package app.forms;

import app.auth.model.TextInputFieldModel;

public abstract class CostCodeNameBaseModel extends TextInputFieldModel {
  public CostCodeNameBaseModel() {
    super(2131953036, 2131953037, false);
  }
}
