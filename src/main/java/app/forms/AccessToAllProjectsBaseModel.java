/*
 * Abstract single-choice model preset with one fixed string resource and the all-projects access
 * level.
 */
package app.forms;

import app.access.ProjectAccessLevel;

public abstract class AccessToAllProjectsBaseModel extends SingleChoiceItemModel{
    public AccessToAllProjectsBaseModel() {
        // string resource id
        super(2131952756,
                ProjectAccessLevel.AccessToAllProjects);
    }
}
