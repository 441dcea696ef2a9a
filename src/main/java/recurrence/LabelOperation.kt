/*
 * Models three label edits, add, update and delete, each tied to an orgId. Each subclass writes
 * its own equals, hashCode and toString over all its fields, as a data class would, so equal
 * operations match in sets and maps.
 */
package recurrence

sealed class LabelOperation {

	abstract val orgId: Int

	class Add(
		override val orgId: Int,
		val name: String,
		val rgbColor: String?,
	) : LabelOperation() {

		override fun equals(other: Any?) =
			this === other || (
				(other is Add) &&
					(orgId == other.orgId) &&
					(name == other.name) &&
					(rgbColor == other.rgbColor)
				)

		/**
		 * Computes (orgId*31 + name hash)*31 + rgbColor hash, and a null color counts as 0.
		 */
		override fun hashCode() = orgId.hashCode().times(31).plus(name.hashCode()).times(31) +
			(rgbColor?.hashCode() ?: 0)

		override fun toString() = "Add(orgId=$orgId, name=$name, rgbColor=$rgbColor)"

	}

	class Update(
		override val orgId: Int,
		val labelId: Int,
		val name: String?,
		val rgbColor: String?,
	) : LabelOperation() {

		override fun equals(other: Any?) =
			this === other || (
				(other is Update) &&
					(orgId == other.orgId) &&
					(labelId == other.labelId) &&
					(name == other.name) &&
					(rgbColor == other.rgbColor)
				)

		/**
		 * Uses the same multiply-by-31 scheme over four fields; a null name or color adds 0.
		 */
		override fun hashCode() = orgId.hashCode()
			.times(31).plus(labelId.hashCode())
			.times(31).plus(name?.hashCode() ?: 0)
			.times(31).plus(rgbColor?.hashCode() ?: 0)

		override fun toString() = "Update(orgId=$orgId, labelId=$labelId, name=$name, rgbColor=$rgbColor)"

	}

	class Delete(
		override val orgId: Int,
		val labelId: Int,
	) : LabelOperation() {

		override fun equals(other: Any?) =
			this === other || (
				(other is Delete) &&
					(orgId == other.orgId) &&
					(labelId == other.labelId)
				)

		/**
		 * For example, orgId 1 and labelId 2 give 1*31 + 2 = 33.
		 */
		override fun hashCode() = orgId.hashCode().times(31).plus(labelId.hashCode())

		override fun toString() = "Delete(orgId=$orgId, labelId=$labelId)"

	}

}
