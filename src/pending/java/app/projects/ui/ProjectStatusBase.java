/*
 * Switch field model base whose constructor always passes the hide-archived string resource to
 * SwitchFieldModel.
 */
package app.projects.ui;

import app.R;
import app.auth.model.SwitchFieldModel;

public abstract class ProjectStatusBase extends SwitchFieldModel {
  public ProjectStatusBase() {
    super(R.string.label_hide_archived_switch);
  }
}
