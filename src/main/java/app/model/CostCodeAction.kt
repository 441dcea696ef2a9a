/*
 * Models the cost-code operations as a closed hierarchy: create, update, and two assignment kinds
 * that share orgId and costCodeId through CostCodeAssignment. Because the classes are sealed, a
 * when over CostCodeAction or CostCodeAssignment can be exhaustive. Each override of toString
 * prints a short label, such as Create or Forced, instead of the class name.
 */
package app.model

sealed class CostCodeAction {
    data class CreateCostCode(
            val orgId: Int,
            val name: String,
            val code: String
    ) : CostCodeAction() {
        override fun toString() = "Create(orgId=$orgId, name=$name, code=$code)"
    }

    /**
     * Code that only needs orgId and costCodeId can take this type and accept either assignment
     * kind.
     */
    sealed class CostCodeAssignment : CostCodeAction() {
        abstract val orgId: Int
        abstract val costCodeId: Int

        data class ForcedAssignment(
                override val orgId: Int,
                override val costCodeId: Int
        ) : CostCodeAssignment() {
            override fun toString(): String = "Forced(orgId=$orgId, costCodeId=$costCodeId)"
        }

        data class ReassignCostCode(
                override val orgId: Int,
                override val costCodeId: Int,
                val substituteCostCodeId: Int
        ) : CostCodeAssignment() {
            override fun toString(): String = "Reassign(" +
                "orgId=$orgId, costCodeId=$costCodeId, substituteCostCodeId=$substituteCostCodeId)"
        }
    }

    data class UpdateCostCode(
            val orgId: Int,
            val costCode: CostCode,
            val name: String?,
            val code: String?
    ) : CostCodeAction() {
        /**
         * Includes the whole costCode through its data-class toString.
         */
        override fun toString() =
            "Update(orgId=$orgId, costCode=$costCode, name=$name, code=$code)"
    }
}
