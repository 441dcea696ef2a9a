/*
 * Fluent contract for the meal break reminders row: enabled and checked flags, an id, a raw
 * three-argument Kotlin callback for check changes and a label resource id, each returning the
 * builder.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function3;

public interface RuleGroupSettingsMealBreakRemindersBuilder {

  RuleGroupSettingsMealBreakRemindersBuilder setEnabled(boolean enabled);

  RuleGroupSettingsMealBreakRemindersBuilder setChecked(boolean checked);

  RuleGroupSettingsMealBreakRemindersBuilder id(CharSequence id);

  RuleGroupSettingsMealBreakRemindersBuilder setOnCheckedChange(Function3 onCheckedChanges);

  RuleGroupSettingsMealBreakRemindersBuilder setLabelRes(int titleRes);
}
