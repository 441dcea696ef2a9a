/*
 * Splits time into regular, overtime, double-time and paid-break durations, sums them, and passes
 * them through an Android Parcel.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable
import app.cache2.Duration2

data class TimeSummary(
  val regularTime: Duration2,
  val overTime: Duration2,
  val doubleTime: Duration2,
  val paidBreakTime: Duration2
) : Parcelable {

  /**
   * Adds all four parts; for example, 8h regular + 1h overtime + 0 + 0.5h paid break gives 9.5h.
   */
  fun total(): Duration2 {
    return regularTime + overTime + doubleTime + paidBreakTime
  }

  override fun describeContents(): Int = 0

  /**
   * The fields are written in a fixed order that createFromParcel reads back in the same order, so
   * reordering either side would swap the values between parts.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    regularTime.writeToParcel(parcel, flags)
    overTime.writeToParcel(parcel, flags)
    doubleTime.writeToParcel(parcel, flags)
    paidBreakTime.writeToParcel(parcel, flags)
  }

  companion object {
    /**
     * A shared summary whose four durations are all zero.
     */
    val empty = TimeSummary(Duration2.zero(), Duration2.zero(), Duration2.zero(), Duration2.zero())

    @JvmField
    val CREATOR: Parcelable.Creator<TimeSummary> = object : Parcelable.Creator<TimeSummary> {
      override fun createFromParcel(parcel: Parcel) = TimeSummary(
          Duration2.CREATOR.createFromParcel(parcel),
          Duration2.CREATOR.createFromParcel(parcel),
          Duration2.CREATOR.createFromParcel(parcel),
          Duration2.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int): Array<TimeSummary?> = arrayOfNulls(size)
    }
  }
}
