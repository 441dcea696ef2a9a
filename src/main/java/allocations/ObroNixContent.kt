/*
 * Holds one cost allocation row as it is shown on screen: the allocation itself, the unpaid breaks
 * that overlap it, the time zone, the shown duration, an upper duration limit, a deleted flag, the
 * row action and whether the row is clickable. mapAllocations builds these rows from an ordered
 * allocation list and a TimeEntryState. It lets each allocation run until the next one starts, or
 * until the mode's end date for the last one. Parcelable support writes the fields in a fixed
 * order, and ContentCreator reads them back in that same order.
 */
package allocations

import android.os.Parcel
import android.os.Parcelable
import app.cache2.Duration2
import app.cache2.durationUntil
import app.cache2.plusDuration
import app.obronix.buildAllocationKey
import app.timecard9.AllocationSource
import app.timecard9.ObroNix
import app.timecard9.TimeCardBreak
import app.timecard9.sumDurations
import java.util.Date
import java.util.TimeZone

data class ObroNixContent(
	val obroNix: ObroNix,
	val overlappingUnpaidBreaks: List<TimeCardBreak>,
	val timeZone: TimeZone,
	val duration: Duration2,
	val maxDuration: Duration2,
	val isDeleted: Boolean,
	val action: ObroNixAction,
	val isClickable: Boolean,
	val selectedIndex: Int? = null
) : Parcelable {

	val date: Date
		get() = obroNix.startDate
	/**
	 * The start plus the shown duration, not the stored allocation end.
	 */
	val endDate: Date
		get() = obroNix.startDate.plusDuration(duration)

	/**
	 * Joins the allocation key, the duration in seconds and the deleted flag, so the same
	 * allocation with a changed duration or deleted state gives a different key.
	 */
	internal fun toKey(): String {
		return "${obroNix.buildAllocationKey()},d:${duration.toSeconds()},$isDeleted"
	}

	enum class ObroNixAction(val iconId: Int) {
		Edit(R.drawable.svg_pencil),
		Delete(R.drawable.svg_x),
		None(0),
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		obroNix.writeToParcel(dest, flags)
		dest.writeInt(overlappingUnpaidBreaks.size)
		overlappingUnpaidBreaks.forEach { it.writeToParcel(dest, flags) }
		dest.writeSerializable(timeZone)
		duration.writeToParcel(dest, flags)
		maxDuration.writeToParcel(dest, flags)
		dest.writeInt(if (isDeleted) 1 else 0)
		dest.writeString(action.name)
		dest.writeInt(if (isClickable) 1 else 0)
		// A leading 0/1 flag tells the reader whether an index int follows.
		if (selectedIndex == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(selectedIndex)
		}
	}

	override fun describeContents(): Int = 0

	companion object {

		/**
		 * The input list is taken as ordered by start, because each row's window ends where the
		 * next element starts.
		 */
		fun mapAllocations(
			costAllocations: List<ObroNix>,
			mode: TimeEntryState
		): List<ObroNixContent> {
			// Assign gives Edit when clocked in and Delete otherwise, Edit mode always gives
			// Delete, and View gives no action.
			val action = when (mode) {
				is TimeEntryState.Assign -> {
					if (mode.isClockedIn) ObroNixAction.Edit else ObroNixAction.Delete
				}
				is TimeEntryState.Edit -> {
					ObroNixAction.Delete
				}
				is TimeEntryState.View -> ObroNixAction.None
			}
			return costAllocations.mapIndexed { index, obroNix ->
				val nextAllocation = costAllocations.getOrNull(index + 1)

				// Example: allocations at 9:00 and 11:00 with a mode end of 17:00 give windows of
				// 9:00 to 11:00 and 11:00 to 17:00.
				val endDate = nextAllocation?.startDate ?: mode.endDate
				val durationUntil = obroNix.startDate.durationUntil(endDate)
				// This measures up to the mode end, ignoring later allocations, and feeds the
				// stored maxDuration.
				val durationUntilEndDate = obroNix.startDate.durationUntil(mode.endDate)
				// When breaks are paid, no break is subtracted or shown.
				val unpaidBreaks = if (mode.areBreaksPaid) emptyList()
				else mode.breaks.filter { it.isWithin(obroNix.startDate, durationUntil) }
				val unpaidBreaksInPeriod = if (mode.areBreaksPaid) emptyList()
				else mode.breaks.filter { it.isWithin(obroNix.startDate, durationUntilEndDate) }
				// Example: a 2h window holding a 30-minute break that passes isWithin gives 1h30.
				val maxDuration = durationUntil.minus(unpaidBreaks.sumDurations())
				// A zero stored duration always falls back to the window limit. Otherwise View and
				// automatic Assign keep the stored value, and manual Assign and Edit use the
				// window limit. Only Edit and None rows are clickable.
				ObroNixContent(
					obroNix = obroNix,
					overlappingUnpaidBreaks = unpaidBreaks,
					timeZone = mode.timeZone,
					duration = if (obroNix.duration.isZero) maxDuration else when (mode) {
						is TimeEntryState.View -> obroNix.duration
						is TimeEntryState.Assign -> {
							when (mode.source) {
								AllocationSource.Automatic -> obroNix.duration
								AllocationSource.Manual -> maxDuration
							}
						}
						is TimeEntryState.Edit -> maxDuration
					},
					maxDuration = durationUntilEndDate.minus(unpaidBreaksInPeriod.sumDurations()),
					isDeleted = false,
					action = action,
					isClickable = action != ObroNixAction.Delete
				)
			}
		}

		@JvmField
		val CREATOR: Parcelable.Creator<ObroNixContent> = ContentCreator()
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so a change to one side
	 * must be made on the other too.
	 */
	class ContentCreator : Parcelable.Creator<ObroNixContent> {
		override fun createFromParcel(source: Parcel): ObroNixContent {
			val obroNix = ObroNix.CREATOR.createFromParcel(source)
			val breaks = List(source.readInt()) { TimeCardBreak.CREATOR.createFromParcel(source) }
			val timeZone = source.readSerializable() as TimeZone
			val duration = Duration2.CREATOR.createFromParcel(source)
			val maxDuration = Duration2.CREATOR.createFromParcel(source)
			val isDeleted = source.readInt() != 0
			// Restores the action by its enum name, so renaming a constant breaks parcels that
			// were written before the rename.
			val action = ObroNixAction.valueOf(source.readString()!!)
			val isClickable = source.readInt() != 0
			val selectedIndex = if (source.readInt() == 0) null else source.readInt()

			return ObroNixContent(
				obroNix,
				breaks,
				timeZone,
				duration,
				maxDuration,
				isDeleted,
				action,
				isClickable,
				selectedIndex
			)
		}

		override fun newArray(size: Int): Array<ObroNixContent?> {
			return arrayOfNulls(size)
		}
	}
}
