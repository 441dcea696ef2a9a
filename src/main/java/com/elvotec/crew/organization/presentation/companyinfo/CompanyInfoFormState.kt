/*
 * Holds the state of the company info form by pairing the loaded Organization with the user's
 * unsaved PendingChanges. Each getter below takes the pending value first, then the organization's
 * value, then a fixed default. Only pendingChanges is marked for persistence, which is why it
 * implements Parcelable with a hand-written writer and creator. The two must read and write the
 * fields in the same order.
 */
package com.elvotec.crew.organization.presentation.companyinfo

import android.os.Parcel
import android.os.Parcelable
import app.access.Organization
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.cache2.Duration2
import app.util.UsState
import app.viewmodel2.UiState
import java.util.TimeZone
import com.airbnb.mvrx.PersistState as Persisted

data class CompanyInfoFormState(
    val organization: Organization? = null,
    @Persisted val pendingChanges: PendingChanges,
    val saveRequest: StatefulModel<*>,
    val timeZonesRequest: StatefulModel<*> = EmptyItemModel
) : UiState {
    /**
     * Starts a form for orgId with no organization loaded, no pending edits and no save request.
     */
    constructor(orgId: Int) : this(null, PendingChanges(orgId), EmptyItemModel)

    /**
     * True while no organization is loaded or the loaded one matches the edited id. For example,
     * pending orgId 5 with organization 7 loaded gives false.
     */
    fun isValid(): Boolean {
        return organization == null || organization.organizationId == orgId
    }

    data class PendingChanges(
        val orgId: Int,
        val name: String? = null,
        val states: UsState? = null,
        val timeClockRounding: Duration2? = null,
        val timeZone: TimeZone? = null
    ) : Parcelable {
        /**
         * Only the optional fields count, so changes holding just orgId report no edits.
         */
        fun hasAnyValue(): Boolean {
            return name != null || states != null || timeClockRounding != null || timeZone != null
        }

        override fun describeContents(): Int = 0

        /**
         * Written in this order: orgId, name, a 0/1 flag followed by the state's enum name, a 0/1
         * flag followed by the rounding, then the serialized time zone.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(orgId)
            parcel.writeString(name)
            // A flag is written first because the enum name exists only for a non-null state. The
            // state is restored with valueOf, so renaming a constant breaks restoring saved state.
            if (states == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeString(states.name)
            }

            if (timeClockRounding == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                timeClockRounding.writeToParcel(parcel, flags)
            }

            parcel.writeSerializable(timeZone)
        }

        class PendingChangesCreator : Parcelable.Creator<PendingChanges> {
            override fun createFromParcel(parcel: Parcel): PendingChanges {
                // The arguments are evaluated in order, which matches the write order field for
                // field. A flag of 0 yields null without reading a payload.
                return PendingChanges(
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else UsState.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Duration2.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as TimeZone?
                )
            }

            override fun newArray(size: Int): Array<PendingChanges?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
             * machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<PendingChanges> = PendingChangesCreator()
        }
    }

    val name: String get() {
        return pendingChanges.name ?: organization?.name ?: ""
    }

    val state: UsState get() {
        // Falls back to CALIFORNIA when there is no pending state and no loaded organization state
        // resolves.
        return pendingChanges.states
            ?: organization?.let { UsState.fromAbbreviation(it.state) }
            ?: UsState.CALIFORNIA
    }

    val orgId: Int get() = pendingChanges.orgId
    val timeClockRounding: Duration2
        get() = pendingChanges.timeClockRounding
            ?: organization?.timeRounding
            ?: Duration2.zero()

    val timeZone: TimeZone
        get() = pendingChanges.timeZone
            ?: organization?.timeZone
            ?: TimeZone.getDefault()

    /**
     * After a successful request, its value is used as the list. Otherwise only the organization's
     * current zone is offered, or nothing before the organization loads.
     */
    val timeZones: List<TimeZone>
        get() = when (timeZonesRequest) {
            is SuccessResult<*> -> timeZonesRequest.value as List<TimeZone>
            else -> organization?.run { listOf(timeZone) } ?: emptyList()
        }
}
