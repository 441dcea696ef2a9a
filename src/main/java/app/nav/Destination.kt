/*
 * Models each bottom-navigation target as a Destination that pairs a BottomNavTab with an optional
 * Parcelable argument, so a target can be stored in a Bundle and rebuilt later. Each subtype
 * writes itself to a Parcel by hand and exposes a static CREATOR whose read order mirrors its
 * writeToParcel exactly. toNavDestination hands the tab and argument to the tab's
 * createDestination to get a FragmentProvider.
 */
package app.nav

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.FragmentProvider
import app.filters.AllCardsFilter
import com.elvotec.crew.features.alltimecards.presentation.landing.TimeCardsLandingState
import com.elvotec.crew.features.clock.presentation.model.ClockEvent
import java.util.Date

/**
 * The route and argument are fixed by each subtype at construction; the argument stays null for
 * the two singleton targets.
 */
sealed class Destination(
    val route: BottomNavTab,
    val argument: Parcelable? = null
) : Parcelable {
    /**
     * The argument is built eagerly as TimeCardsLandingState.Args from the two constructor values,
     * so it always matches what writeToParcel stores.
     */
    class TimeCardsDestination(
        private val allCardsFilter: AllCardsFilter? = null,
        private val mode: TimeCardsLandingState.LandingMode = TimeCardsLandingState.LandingMode.TimeCards
    ) : Destination(
        BottomNavTab.TimeCards,
        TimeCardsLandingState.Args(allCardsFilter, mode)
    ) {

        class TimeCardsDestinationCreator : Parcelable.Creator<TimeCardsDestination> {
            override fun createFromParcel(parcel: Parcel): TimeCardsDestination {
                // Reads a presence int first: 0 means no filter was written, and any other value
                // means the filter's fields follow. The mode name is read next, and valueOf throws
                // if the string is not a LandingMode name.
                return TimeCardsDestination(
                    if (parcel.readInt() == 0) null else AllCardsFilter.CREATOR.createFromParcel(parcel),
                    TimeCardsLandingState.LandingMode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<TimeCardsDestination?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Layout is an int flag, then the optional filter body, then the mode name. For a null
         * filter with mode TimeCards the parcel holds 0 followed by "TimeCards"; with a filter it
         * holds 1, the filter's fields, then the name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (allCardsFilter == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                allCardsFilter.writeToParcel(parcel, flags)
            }
            parcel.writeString(this.mode.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Equality compares only the filter and the mode, which are the same two values hashCode
         * combines, so equal destinations hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TimeCardsDestination) {
                return false
            }
            if (allCardsFilter != other.allCardsFilter) {
                return false
            }
            return mode == other.mode
        }

        override fun hashCode(): Int {
            // Example: with a null filter the result is 0 * 31 + mode.hashCode(), which is just
            // the mode's hash.
            return (allCardsFilter?.hashCode() ?: 0) * 31 + mode.hashCode()
        }

        override fun toString(): String {
            return "Time(allCardsFilter=$allCardsFilter, mode=$mode)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TimeCardsDestination> = TimeCardsDestinationCreator()
        }
    }

    /**
     * The ClockEvent is passed straight through as the navigation argument and may be null.
     */
    class ClockDestination(
        private val clockAction: ClockEvent?
    ) : Destination(BottomNavTab.Clock, clockAction) {

        class ClockDestinationCreator : Parcelable.Creator<ClockDestination> {
            override fun createFromParcel(parcel: Parcel): ClockDestination {
                // readParcelable needs a class loader that can load the ClockEvent class recorded
                // by writeParcelable; a null event written earlier reads back as null.
                return ClockDestination(
                    parcel.readParcelable(ClockDestination::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ClockDestination?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(clockAction, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ClockDestination) {
                return false
            }
            return clockAction == other.clockAction
        }

        override fun hashCode(): Int {
            return clockAction?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Clock(action=$clockAction)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ClockDestination> = ClockDestinationCreator()
        }
    }

    /**
     * A singleton target with no argument. Its creator returns this same instance, so identity
     * comparison still holds after a round trip.
     */
    object WorkFormsDestination : Destination(BottomNavTab.WorkFormLibrary) {
        class WorkFormsDestinationCreator : Parcelable.Creator<WorkFormsDestination> {
            override fun createFromParcel(parcel: Parcel): WorkFormsDestination {
                // The value is read and discarded only so that reading consumes the one int that
                // writeToParcel wrote.
                parcel.readInt()
                return WorkFormsDestination
            }

            override fun newArray(size: Int): Array<WorkFormsDestination?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Writes a single placeholder int because the object has no state; the creator must read
         * exactly this one value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is WorkFormsDestination
        }

        /**
         * A fixed value keeps hashCode consistent with equals, which treats every
         * WorkFormsDestination as equal.
         */
        override fun hashCode(): Int {
            return -164299940
        }

        override fun toString(): String {
            return "JalbeFen"
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WorkFormsDestination> = WorkFormsDestinationCreator()
    }

    /**
     * A non-null date is wrapped in SerializableWrapper to serve as the argument; a null date
     * leaves the argument null.
     */
    class TasksDestination(private val date: Date?) : Destination(
        BottomNavTab.Tasks,
        date?.let(::SerializableWrapper)
    ) {
        class TasksDestinationCreator : Parcelable.Creator<TasksDestination> {
            override fun createFromParcel(parcel: Parcel): TasksDestination {
                // readSerializable returns null when null was written, so the cast to Date?
                // restores a missing date as null.
                return TasksDestination(
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<TasksDestination?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(this.date)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TasksDestination) {
                return false
            }
            return date == other.date
        }

        override fun hashCode(): Int {
            return date?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Tasks(date=$date)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TasksDestination> = TasksDestinationCreator()
        }
    }

    /**
     * Uses the same single-int parcel scheme as WorkFormsDestination: one placeholder is written,
     * and the creator reads it and returns the singleton.
     */
    object MoreDestination : Destination(BottomNavTab.More) {
        class MoreDestinationCreator : Parcelable.Creator<MoreDestination> {
            override fun createFromParcel(parcel: Parcel): MoreDestination {
                parcel.readInt()
                return MoreDestination
            }

            override fun newArray(size: Int): Array<MoreDestination?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MoreDestination> = MoreDestinationCreator()
    }

    /**
     * Delegates to the route's createDestination with this destination's argument, so the result
     * depends only on those two values.
     */
    fun toNavDestination(): FragmentProvider {
        return route.createDestination(argument)
    }
}
