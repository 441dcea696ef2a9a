/*
 * Parcelable argument holder that carries a start date, a time zone and a recurrence rule, and
 * narrows a returned result to RecurringRule. writeToParcel writes the three fields in that order,
 * and CREATOR reads them back in the same order, so the two must change together. transform yields
 * null for any result that is not a RecurringRule.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import recurrence.RecurringRule
import java.util.Date
import java.util.TimeZone

internal class RecurringOptionsArgs : ResultHolder {

    val startDate: Date
    val timeZone: TimeZone
    val options: RecurringRule

    constructor(startDate: Date, timeZone: TimeZone, options: RecurringRule) : super() {
        this.startDate = startDate
        this.timeZone = timeZone
        this.options = options
    }

    override fun transform(data: Any): RecurringRule? = data as? RecurringRule

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startDate)
        dest.writeSerializable(timeZone)
        dest.writeParcelable(options, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecurringOptionsArgs> = object : Parcelable.Creator<RecurringOptionsArgs> {
            // The non-null assertion throws if the parcel held no rule, so options is never null
            // after unparceling.
            override fun createFromParcel(source: Parcel) = RecurringOptionsArgs(
                source.readSerializable() as Date,
                source.readSerializable() as TimeZone,
                source.readParcelable<RecurringRule>(RecurringOptionsArgs::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<RecurringOptionsArgs>(size)
        }
    }

}
