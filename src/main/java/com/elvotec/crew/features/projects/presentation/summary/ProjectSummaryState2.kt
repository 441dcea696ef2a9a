/*
 * Defines the state behind the project summary detail screen. The org id, project id and date
 * window are marked with MvRx's @PersistState so they are kept across process death; the selected
 * chart mode and the project-detail request are not. ProjectSummaryStateArgs is the parcelable
 * entry argument. Its constructor seeds a window that ends today and, when a ProjectDetail is
 * already known, wraps it in a SuccessResult so no load is needed. ProjectSummaryMode lists the
 * tabs together with their icons.
 */
package com.elvotec.crew.features.projects.presentation.summary

import android.os.Parcel
import android.os.Parcelable
import app.activity.ProjectDetail
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.cache2.Duration2
import app.cache2.endOfDay as endOfToday
import app.cache2.minusDuration
import app.cache2.startOfDay as startOfToday
import app.viewmodel2.UiState
import com.elvotec.crew.R
import com.airbnb.mvrx.PersistState
import java.util.Date

data class ProjectSummaryState2(
    @PersistState val orgId: Int,
    @PersistState val projectId: Int,
    @PersistState val startDate: Date,
    @PersistState val endDate: Date,
    val mode: ProjectSummaryMode = ProjectSummaryMode.Hours,
    val projectRequest: StatefulModel<ProjectDetail> = EmptyItemModel,
) : UiState {

    /**
     * The default window starts 13 * 24 = 312 hours before startOfDay and ends at endOfDay, so it
     * covers today plus the 13 days before it, 14 days in all. Without a detail, the request stays
     * EmptyItemModel, which makes ProjectSummaryDetailViewModel load it.
     */
    constructor(args: ProjectSummaryStateArgs) : this(
        args.orgId,
        args.projectId,
        startDate = Date().startOfToday()
            .minusDuration(Duration2.ofHours(13 * 24L)),
        endDate = Date().endOfToday(),
        projectRequest = args.projectDetail
            ?.let { SuccessResult(it) }
            ?: EmptyItemModel,
    )

    /**
     * Built fresh on each read, and always holds all four modes.
     */
    val allModes get() = ProjectSummaryMode.entries.toSet()

    class ProjectSummaryStateArgs(
        val orgId: Int,
        val projectId: Int,
        val projectDetail: ProjectDetail? = null,
    ) : Parcelable {

        // Takes orgId from the nested project but projectId from the detail itself.
        constructor(
            projectDetail: ProjectDetail,
        ) : this(
            orgId = projectDetail.project.orgId,
            projectId = projectDetail.projectId,
            projectDetail = projectDetail,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(orgId)
            parcel.writeInt(projectId)
            // The ids are written first. An int flag of 0 or 1 then marks whether a ProjectDetail
            // follows, so createFromParcel knows whether to read one.
            if (projectDetail == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                projectDetail.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProjectSummaryStateArgs> =
                object : Parcelable.Creator<ProjectSummaryStateArgs> {
                    override fun createFromParcel(parcel: Parcel): ProjectSummaryStateArgs {
                        return ProjectSummaryStateArgs(
                            orgId = parcel.readInt(),
                            projectId = parcel.readInt(),
                            projectDetail = if (parcel.readInt() == 0) {
                                null
                            } else {
                                ProjectDetail.CREATOR.createFromParcel(parcel)
                            },
                        )
                    }

                    override fun newArray(size: Int): Array<ProjectSummaryStateArgs?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    enum class ProjectSummaryMode(
        val tabIconId: Int,
    ) {
        Hours(
            tabIconId = R.drawable.ic_scheduling_day_shift,
        ),
        ProjectTime(
            tabIconId = R.drawable.ic_project_filled_24,
        ),
        Miles(
            tabIconId = R.drawable.ic_logo_assist,
        ),
        Cost(
            tabIconId = R.drawable.ic_pay_rates_primary,
        ),

        ;

        companion object {
            fun fromOrdinal(v: Int): ProjectSummaryMode {
                // Throws NoSuchElementException for any value outside 0..3, the ordinals of the
                // four modes.
                return values().first { it.ordinal == v }
            }
        }
    }
}

/** The summary's state, as its content pages name it. */
typealias ProjectSummaryDetailState = ProjectSummaryState2
