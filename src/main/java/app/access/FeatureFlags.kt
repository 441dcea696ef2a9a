/*
 * Holds a set of on/off switches and moves them through Android parcels, with five of the switches
 * allowed to be unknown. writeToParcel and createFromParcel must visit the fields in the same
 * order, because the reader passes its results to the constructor by position. Adding, removing or
 * reordering a field means changing both sides together.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable

data class FeatureFlags(
    val ruleGroupsBreaksDisabled: Boolean = true,

    /**
     * If UXCam is enabled
     */
    val isUxCamEnabled: Boolean? = null,
    /**
     * Whether time card hours sign-off is enabled
     */
    val isTimeCardHoursSignOffEnabled: Boolean? = null,
    val aggregateVisitsWhenOnline: Boolean? = null,
    /**
     * Enables the mobile time tracking check
     */
    val enableMobileTimeTrackingCheck: Boolean? = null,
    /**
     * Allows bypassing face detection
     */
    val allowFaceDetectionByPass: Boolean? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FeatureFlags> {
        override fun createFromParcel(parcel: Parcel): FeatureFlags {
            // Kotlin evaluates these arguments left to right, so each presence int is read before
            // its value int, which matches the writer.
            return FeatureFlags(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }, if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }, if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }, if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }, if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<FeatureFlags?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The non-null flag takes exactly one int. Each nullable flag takes a presence int, and
        // then a value int only when the flag is present. So null writes 0, false writes 1 then 0,
        // and true writes 1 then 1.
        parcel.writeInt(if (ruleGroupsBreaksDisabled) 1 else 0)
        // A null here still writes its 0 marker so the reader's position stays aligned for every
        // later field.
        if (isUxCamEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUxCamEnabled) 1 else 0)
        }
        if (isTimeCardHoursSignOffEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTimeCardHoursSignOffEnabled) 1 else 0)
        }
        if (aggregateVisitsWhenOnline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (aggregateVisitsWhenOnline) 1 else 0)
        }
        if (enableMobileTimeTrackingCheck == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enableMobileTimeTrackingCheck) 1 else 0)
        }
        if (allowFaceDetectionByPass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowFaceDetectionByPass) 1 else 0)
        }
    }

    /**
     * Nothing in this class is a file descriptor, so the contents mask stays 0.
     */
    override fun describeContents(): Int {
        return 0
    }
}
