/*
 * Models the confirmation dialogs a clock operation may need as three parcelable variants:
 * clocking in, switching project and switching cost code. Each variant fixes its own key, title
 * and button label, and its writeToParcel writes fields in a fixed order that its CREATOR reads
 * back in exactly the same order. The two switch variants also carry the time rounding, the
 * allocation list and the time card, and the cost-code variant adds the selected project.
 * ResultType travels as its enum name and is restored with valueOf.
 */
package com.elvotec.crew.features.clock.presentation

import android.os.Parcel
import android.os.Parcelable
import com.elvotec.crew.R
import app.model.ProjectInfo
import com.elvotec.crew.features.clock.presentation.Launcher as ClockResult
import app.cache2.Duration2
import app.timecard9.ObroNix
import app.timecard9.TimeCard

/**
 * Describes the confirmation dialogs required to complete a clock operation.
 */
sealed interface ClockConfirmation : Parcelable {

    val isAllowOptionalCode: Boolean
    val orgId: Int
    /**
     * Each variant assigns a fixed literal here, and the three literals differ, so the key tells
     * the variants apart.
     */
    val key: String
    /**
     * String resource id; only ClockInConfirmation lets the caller override it, the switch
     * variants hard-code theirs.
     */
    val title: Int
    val resultType: ClockResult.ResultType
    val ctaLabel: Int

    data class ClockInConfirmation(
        override val orgId: Int,
        override val resultType: ClockResult.ResultType = ClockResult.ResultType.Full,
        override val isAllowOptionalCode: Boolean = false,
        val preferredTitle: Int? = null,
        val preferredCtaLabel: Int? = null,
    ) : ClockConfirmation {
        override val key: String = "confirmClockIn"
        /**
         * Falls back to the default resource when no preference is given, e.g. preferredTitle =
         * null yields R.string.confirmation_really_clock_in.
         */
        override val title: Int = preferredTitle ?: R.string.confirmation_really_clock_in
        override val ctaLabel: Int = preferredCtaLabel ?: R.string.clock_in

        override fun describeContents(): Int = 0

        /**
         * Uses a short variant name in place of the class name and lists every constructor
         * property.
         */
        override fun toString(): String =
            "ClockIn(orgId=$orgId, resultType=$resultType, allowOptionalCodeCode=$isAllowOptionalCode, " +
                "preferredTitle=$preferredTitle, preferredCtaLabel=$preferredCtaLabel)"

        /**
         * Write order is orgId, resultType name, the optional-code flag as 0 or 1, then the two
         * nullable ints; createFromParcel reads in this same sequence, so any change here must be
         * mirrored there.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            dest.writeString(resultType.name)
            dest.writeInt(if (isAllowOptionalCode) 1 else 0)
            // Nullable values are written as a presence flag followed by the value
            if (preferredTitle == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(preferredTitle)
            }
            if (preferredCtaLabel == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(preferredCtaLabel)
            }
        }

        companion object CREATOR : Parcelable.Creator<ClockInConfirmation> {
            /**
             * Reads strictly in write order; a readString that returns null fails on the not-null
             * assertion, and an unknown name makes valueOf throw instead of falling back to a
             * default.
             */
            override fun createFromParcel(parcel: Parcel): ClockInConfirmation {
                val orgId = parcel.readInt()
                val resultType = ClockResult.ResultType.valueOf(parcel.readString()!!)
                val isAllowOptionalCode = parcel.readInt() != 0
                // A leading 0 means null and nothing more is read; a leading 1 is followed by the
                // value, so writing 1 then 7 reads back as 7.
                val preferredTitle = if (parcel.readInt() == 0) null else parcel.readInt()
                val preferredCtaLabel = if (parcel.readInt() == 0) null else parcel.readInt()
                return ClockInConfirmation(
                    orgId = orgId,
                    resultType = resultType,
                    isAllowOptionalCode = isAllowOptionalCode,
                    preferredTitle = preferredTitle,
                    preferredCtaLabel = preferredCtaLabel
                )
            }

            /**
             * Required by the Parcelable contract for array creation; the slots start as null.
             */
            override fun newArray(size: Int): Array<ClockInConfirmation?> = arrayOfNulls(size)
        }
    }

    data class SwitchProjectConfirmation(
        override val orgId: Int,
        override val resultType: ClockResult.ResultType,
        override val isAllowOptionalCode: Boolean,
        val timeRounding: Duration2,
        val allocations: List<ObroNix>,
        val timeCard: TimeCard,
    ) : ClockConfirmation {
        override val key: String = "confirmSwitchProject"
        override val title: Int = R.string.confirmation_really_switch_project
        /**
         * The button label uses the same string resource as the title.
         */
        override val ctaLabel: Int = R.string.confirmation_really_switch_project

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "SwitchProject(orgId=$orgId, resultType=$resultType, allowOptionalCodeCode=$isAllowOptionalCode, " +
                "timeRounding=$timeRounding, allocations=$allocations, timeCard=$timeCard)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            dest.writeString(resultType.name)
            dest.writeInt(if (isAllowOptionalCode) 1 else 0)
            // Nested objects write themselves inline, and the CREATOR reads them back by calling
            // their own CREATORs at the same position.
            timeRounding.writeToParcel(dest, flags)
            // The count goes before the elements so the reader knows how many to read; an empty
            // list writes only 0.
            dest.writeInt(allocations.size)
            allocations.forEach { it.writeToParcel(dest, flags) }
            timeCard.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<SwitchProjectConfirmation> {
            override fun createFromParcel(parcel: Parcel): SwitchProjectConfirmation {
                val orgId = parcel.readInt()
                val resultType = ClockResult.ResultType.valueOf(parcel.readString()!!)
                val isAllowOptionalCode = parcel.readInt() != 0
                val timeRounding = Duration2.CREATOR.createFromParcel(parcel)
                val allocationsSize = parcel.readInt()
                // Reads exactly allocationsSize items; with a count of 0 the result is an empty
                // list and the parcel position moves past the count only.
                val allocations = buildList {
                    repeat(allocationsSize) {
                        add(ObroNix.CREATOR.createFromParcel(parcel))
                    }
                }
                val timeCard = TimeCard.CREATOR.createFromParcel(parcel)
                return SwitchProjectConfirmation(
                    orgId = orgId,
                    resultType = resultType,
                    isAllowOptionalCode = isAllowOptionalCode,
                    timeRounding = timeRounding,
                    allocations = allocations,
                    timeCard = timeCard
                )
            }

            override fun newArray(size: Int): Array<SwitchProjectConfirmation?> = arrayOfNulls(size)
        }
    }

    data class SwitchCostCodeConfirmation(
        override val orgId: Int,
        override val resultType: ClockResult.ResultType,
        override val isAllowOptionalCode: Boolean,
        val timeRounding: Duration2,
        val allocations: List<ObroNix>,
        val timeCard: TimeCard,
        val selectedProject: ProjectInfo,
    ) : ClockConfirmation {
        override val key: String = "confirmSwitchCostCode"
        /**
         * Title and button label share one resource, as in the project switch.
         */
        override val title: Int = R.string.confirmation_really_switch_cost_code
        override val ctaLabel: Int = R.string.confirmation_really_switch_cost_code

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "SwitchCostCode(orgId=$orgId, resultType=$resultType, allowOptionalCodeCode=$isAllowOptionalCode, " +
                "timeRounding=$timeRounding, allocations=$allocations, timeCard=$timeCard, " +
                "selectedProject=$selectedProject)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            dest.writeString(resultType.name)
            dest.writeInt(if (isAllowOptionalCode) 1 else 0)
            timeRounding.writeToParcel(dest, flags)
            dest.writeInt(allocations.size)
            allocations.forEach { it.writeToParcel(dest, flags) }
            timeCard.writeToParcel(dest, flags)
            // Unlike the other fields, this goes through writeParcelable, which records the class
            // name ahead of the contents so readParcelable can pick the right creator.
            dest.writeParcelable(selectedProject, flags)
        }

        companion object CREATOR : Parcelable.Creator<SwitchCostCodeConfirmation> {
            override fun createFromParcel(parcel: Parcel): SwitchCostCodeConfirmation {
                val orgId = parcel.readInt()
                val resultType = ClockResult.ResultType.valueOf(parcel.readString()!!)
                val isAllowOptionalCode = parcel.readInt() != 0
                val timeRounding = Duration2.CREATOR.createFromParcel(parcel)
                val allocationsSize = parcel.readInt()
                val allocations = buildList {
                    repeat(allocationsSize) {
                        add(ObroNix.CREATOR.createFromParcel(parcel))
                    }
                }
                val timeCard = TimeCard.CREATOR.createFromParcel(parcel)
                // The class loader of this class resolves the recorded name; the not-null
                // assertion relies on the writer always writing a non-null project, since the
                // property is non-nullable.
                val selectedProject =
                    parcel.readParcelable<ProjectInfo>(SwitchCostCodeConfirmation::class.java.classLoader)!!
                return SwitchCostCodeConfirmation(
                    orgId = orgId,
                    resultType = resultType,
                    isAllowOptionalCode = isAllowOptionalCode,
                    timeRounding = timeRounding,
                    allocations = allocations,
                    timeCard = timeCard,
                    selectedProject = selectedProject
                )
            }

            /**
             * Same array contract as the other variants.
             */
            override fun newArray(size: Int): Array<SwitchCostCodeConfirmation?> = arrayOfNulls(size)
        }
    }
}
