/*
 * Abstract TextInputFieldModel whose constructor supplies two fixed ints and false.
 */
package app.projects.ui;

import app.auth.model.TextInputFieldModel;

public abstract class LayoutBaseItemModel
    extends TextInputFieldModel
{

  public LayoutBaseItemModel() {
    super(2131953203, 2131953204, false);
  }

}
