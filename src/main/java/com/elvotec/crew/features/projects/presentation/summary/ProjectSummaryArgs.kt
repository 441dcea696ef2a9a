/*
 * Carries the organisation id, the project id and an inclusive date window for a project summary
 * between Android components as a Parcelable. fromProject builds the default window that ends
 * today, and dateRange wraps the two dates in a TimeGroup. The CREATOR rebuilds an instance by
 * reading the fields in the same order that writeToParcel wrote them.
 */
package com.elvotec.crew.features.projects.presentation.summary

import android.os.Parcel
import android.os.Parcelable
import app.activity.Project
import app.activity.TimeGroup
import app.cache2.Duration2
import app.cache2.endOfDay as endOfToday
import app.cache2.minusDuration
import app.cache2.startOfDay as startOfToday
import java.util.Date

data class ProjectSummaryArgs(
    val orgId: Int,
    val projectId: Int,
    val startDate: Date,
    val endDate: Date,
) : Parcelable {
    init {
        // Equal dates pass. createFromParcel goes through this constructor, so a parcel holding
        // reversed dates also throws IllegalArgumentException.
        require(endDate >= startDate) { "Invalid date range for project summary" }
    }

    val dateRange get() = TimeGroup.fromRange(startDate..endDate)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel: two ints, then two serialized
        // Dates.
        parcel.writeInt(orgId)
        parcel.writeInt(projectId)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun fromProject(project: Project): ProjectSummaryArgs {
            return ProjectSummaryArgs(
                orgId = project.orgId,
                projectId = project.id,
                startDate = Date().startOfToday()
                    .minusDuration(Duration2.ofHours(59 * 24L)),
                endDate = Date().endOfToday(),
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ProjectSummaryArgs> =
            object : Parcelable.Creator<ProjectSummaryArgs> {
                override fun createFromParcel(parcel: Parcel): ProjectSummaryArgs {
                    return ProjectSummaryArgs(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date,
                    )
                }

                override fun newArray(size: Int): Array<ProjectSummaryArgs?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
