package app.worksite.mapper

import app.model.FederalOvertimeRule
import app.model.OvertimeRule
import app.model.StateOvertimeRule
import app.workforce.model.Jurisdiction

/**
 * Mapper for overtime rule data transformations.
 *
 * Handles conversion between:
 * - API response models (Jurisdiction)
 * - Domain models (OvertimeRule, StateOvertimeRule, FederalOvertimeRule)
 */
class OvertimeRuleMapper {

    /**
     * Maps an overtime rule from API format to domain model.
     *
     * @param data Jurisdiction object from the API
     * @return FederalOvertimeRule when the state is "flsa", otherwise StateOvertimeRule
     */
    fun mapOvertimeRule(data: Jurisdiction): OvertimeRule {
        // Exact, case-sensitive match: only the literal "flsa" yields a federal rule; any other
        // state, including empty, becomes a state rule.
        return if (data.state == "flsa") {
            FederalOvertimeRule(
                ruleId = data.id,
                name = data.name
            )
        } else {
            // The state value is stored as countryCode unchanged.
            StateOvertimeRule(
                ruleId = data.id,
                name = data.name,
                state = data.state
            )
        }
    }

    companion object
}
