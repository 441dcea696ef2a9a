/*
 * Base for the time-off policy field that passes the policy title and subtitle string resources,
 * plus false, to TextInputFieldModel.
 */
package app.timeoff.ui;

import app.auth.model.TextInputFieldModel;

public abstract class TimeOffFieldModelBase extends TextInputFieldModel {
    public TimeOffFieldModelBase() {
        super(R.string.timeoff_policy_title, R.string.timeoff_policy_subtitle, false);
    }
}
