/*
 * Models a subscription as one of five states that can be written to an Android parcel. The two
 * trial states carry an expiry Date, written as a Serializable. The three plain states are
 * singletons that carry no data. The written payload holds no tag that names the state, so the
 * reader must already know which matching CREATOR to use.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

sealed class SubscriptionState2 : Parcelable {
    data class Trial(val expiryDate: Date) : SubscriptionState2() {
        companion object CREATOR : Parcelable.Creator<Trial> {
            override fun createFromParcel(parcel: Parcel): Trial {
                // The value read back must be a Date; null or any other type fails the cast and
                // throws.
                return Trial(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<Trial?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(expiryDate)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    data class TrialExpired(val expiryDate: Date) : SubscriptionState2() {
        companion object CREATOR : Parcelable.Creator<TrialExpired> {
            override fun createFromParcel(parcel: Parcel): TrialExpired {
                return TrialExpired(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<TrialExpired?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(expiryDate)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    object SubscriptionInactive : SubscriptionState2() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionInactive> {
            override fun createFromParcel(parcel: Parcel): SubscriptionInactive {
                // Reads and drops the placeholder int from writeToParcel so the reader ends where
                // the writer stopped, then returns the one shared instance instead of a new
                // object.
                parcel.readInt()
                return SubscriptionInactive
            }

            override fun newArray(size: Int): Array<SubscriptionInactive?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a placeholder 1 so this state still takes up one int in the parcel. The value
            // is never checked when it is read back.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    object SubscriptionExpired : SubscriptionState2() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionExpired> {
            override fun createFromParcel(parcel: Parcel): SubscriptionExpired {
                parcel.readInt()
                return SubscriptionExpired
            }

            override fun newArray(size: Int): Array<SubscriptionExpired?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    object SubscriptionActive : SubscriptionState2() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionActive> {
            override fun createFromParcel(parcel: Parcel): SubscriptionActive {
                parcel.readInt()
                return SubscriptionActive
            }

            override fun newArray(size: Int): Array<SubscriptionActive?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
