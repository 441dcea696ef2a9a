/*
 * Configures a text input field by passing two constant ints and true to TextInputFieldModel.
 */
package app.forms;

import app.auth.model.TextInputFieldModel;

public abstract class ProfileOptionalMobileNumberBaseModel extends TextInputFieldModel {

  public ProfileOptionalMobileNumberBaseModel() {
    super(2131952806, 2131953102, true);
  }
}
