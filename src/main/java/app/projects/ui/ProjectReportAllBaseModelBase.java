/*
 * Check box field base that passes one fixed resource id to CheckBoxFieldModel for every subclass.
 */
package app.projects.ui;

import app.auth.model.CheckBoxFieldModel;

public abstract class ProjectReportAllBaseModelBase extends CheckBoxFieldModel {
    public ProjectReportAllBaseModelBase() {
        super(2131953248);
    }
}
