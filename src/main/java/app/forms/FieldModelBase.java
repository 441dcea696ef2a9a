/*
 * Text input field model base that fixes its parent's constructor arguments to constants.
 */
package app.forms;

import app.auth.model.TextInputFieldModel;

public abstract class FieldModelBase
  extends TextInputFieldModel
{
  public FieldModelBase()
  {
    super(2131953026, 2131953025, false);
  }
}
