/*
 * Caches one employee rule group in its own private preferences file, separate from the project
 * rule group. The mapper converts to an EmployeeRuleSetAssignment record on save and back on load.
 */
package app.quadevel

import android.app.Application
import android.content.Context
import app.data.EmployeeRuleSetAssignment
import app.mapping2.TimeRulesMapper
import app.prefs.SharedPrefValueStore
import com.google.gson.Gson
import rulegroups.EmployeeRuleGroup

class RuleGroupCache(gson: Gson, app: Application, private val mapper: TimeRulesMapper) {

    private val store: SharedPrefValueStore =
        SharedPrefValueStore(
            gson,
            "RULE_GROUP_DATA",
            EmployeeRuleSetAssignment::class,
            app.getSharedPreferences("rule_group_settings", Context.MODE_PRIVATE)
        )

    fun getRuleGroup(): EmployeeRuleGroup? {
        // A load result that is absent or of another type gives null. The mapper may also return
        // null for a record it cannot convert.
        return (store.load() as? EmployeeRuleSetAssignment)?.let { mapper.toEmployeeRuleGroupOrNull(it) }
    }

    fun setRuleGroup(item: EmployeeRuleGroup?) {
        // Passing null hands null to the store instead of a mapped record.
        return store.save(item?.let { mapper.toEmployeeRuleGroupRecord(it) })
    }
}
