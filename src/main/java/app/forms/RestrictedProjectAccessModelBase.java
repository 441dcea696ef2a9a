/*
 * Abstract base passing a fixed int id and ProjectAccessLevel.Restricted to SingleChoiceItemModel.
 */
package app.forms;

import app.access.ProjectAccessLevel;

public abstract class RestrictedProjectAccessModelBase extends SingleChoiceItemModel {
    public RestrictedProjectAccessModelBase() {
        super(2131952760, ProjectAccessLevel.Restricted);
    }
}
