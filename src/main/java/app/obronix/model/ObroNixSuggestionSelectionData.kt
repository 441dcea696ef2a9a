/*
 * Converts selected projects and their cost codes into plain data objects with snake_case fields.
 * The secondary constructors copy ids and percentages from ObroNixSuggestionSelections answers.
 * Each selected cost code is mapped in list order, so nested results keep the selection order.
 */
package app.obronix.model

import app.timecard9.ObroNixSuggestionSelections

data class ObroNixSuggestionSelectionData(
    val project_id: Int,
    val percent: Int,
    val cost_codes: List<CostCodeSuggestionAnswer>
) {

    /**
     * Constructor to convert answer to data object
     */
    constructor(answer: ObroNixSuggestionSelections.SelectedProject) : this(
        project_id = answer.projectInfo.projectInfo.id,
        percent = answer.percentage,
        cost_codes = answer.selectedCostCodes.map { CostCodeSuggestionAnswer(it) }
    )

    /**
     * Each cost code carries its own percent, kept apart from the project's percent.
     */
    data class CostCodeSuggestionAnswer(
        val cost_code_id: Int,
        val percent: Int
    ) {

        /**
         * Constructor to convert answer to data object
         */
        constructor(answer: ObroNixSuggestionSelections.SelectedCostCode) : this(
            cost_code_id = answer.costCode.id,
            percent = answer.percentage
        )
    }
}
