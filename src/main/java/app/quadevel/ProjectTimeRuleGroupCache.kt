/*
 * Keeps one employee project time rule group in a private shared-preferences file. Reads and
 * writes both go through the mapper, which converts between the domain
 * EmployeeProjectTimeRuleGroup and the stored EmployeeRuleAssignment record.
 */
package app.quadevel

import android.app.Application
import android.content.Context
import app.data.EmployeeRuleAssignment
import app.mapping2.TimeRulesMapper
import app.prefs.SharedPrefValueStore
import com.google.gson.Gson
import rulegroups.EmployeeProjectTimeRuleGroup

class ProjectTimeRuleGroupCache(gson: Gson, app: Application, private val mapper: TimeRulesMapper) {

    private val store: SharedPrefValueStore =
        SharedPrefValueStore(
            gson,
            "PROJECT_TIME_RULE_GROUP_DATA",
            EmployeeRuleAssignment::class,
            app.getSharedPreferences("project_time_rule_group_settings", Context.MODE_PRIVATE)
        )

    fun getProjectTimeRuleGroup(): EmployeeProjectTimeRuleGroup? {
        // A missing load result, or one that is not an EmployeeRuleAssignment, gives null without
        // calling the mapper.
        return (store.load() as? EmployeeRuleAssignment)?.let { mapper.toRuleGroupAssignment(it) }
    }

    fun setProjectTimeRuleGroup(item: EmployeeProjectTimeRuleGroup?) {
        // A null item is not mapped; null goes straight to the store.
        return store.save(item?.let { mapper.toRuleGroupData(it) })
    }
}
