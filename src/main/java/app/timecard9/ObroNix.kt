/*
 * Ties a start date to an optional work site, project and cost code, plus optional parsed time
 * totals and a duration, as one time-card allocation that can be written to and read from an
 * Android Parcel. The allocation's end is not stored: remainingBreakDuration takes it from the
 * caller, and clipToPeriod shifts a list of allocations into a given period. The nested
 * ParsedMetadata carries driving, at-project, paid-break and outside-project durations and a
 * driving distance. Each writeToParcel writes fields in a fixed order that the matching CREATOR
 * reads back in the same order.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable
import app.cache2.Duration2
import app.cache2.durationUntil
import app.cache2.plusDuration
import app.geo.Meters
import app.model.CostCode
import app.model.ProjectInfo
import app.model.WorkSite
import app.model.WorkSiteProject
import java.util.Date

/**
 * Associates a [WorkSite], [ProjectInfo] and [CostCode]
 * with a TimeCard for a specific period of time.
 *
 */
data class ObroNix(
  val startDate: Date,
  val id: Int = 1,
  val workSite: WorkSite? = null,
  val projectInfo: ProjectInfo? = null,
  val costCode: CostCode? = null,
  val parsedMetadata: ParsedMetadata? = null,
  val duration: Duration2 = Duration2.zero()
) : Parcelable {

  /**
   * Per-allocation totals of driving, project, paid-break and outside-project time plus driving
   * distance.
   */
  class ParsedMetadata constructor(
    val drivingTime: Duration2,
    val atProjectTime: Duration2,
    val paidBreakTime: Duration2,
    val outsideProjectTime: Duration2,
    val drivingDistance: Meters
  ) : Parcelable {

    /**
     * True when at least one duration is non-zero or the distance is positive; all zero durations
     * with -5.0 meters gives false.
     */
    fun hasAnyTime(): Boolean {
      return !drivingTime.isZero ||
          !atProjectTime.isZero ||
          !paidBreakTime.isZero ||
          !outsideProjectTime.isZero ||
          drivingDistance.value > 0.0
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParsedMetadata) return false

      if (drivingTime != other.drivingTime) return false
      if (atProjectTime != other.atProjectTime) return false
      if (paidBreakTime != other.paidBreakTime) return false
      if (outsideProjectTime != other.outsideProjectTime) return false
      if (drivingDistance != other.drivingDistance) return false

      return true
    }

    /**
     * Combines the same five fields that equals compares with the usual 31 multiplier, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
      var result = drivingTime.hashCode()
      result = 31 * result + atProjectTime.hashCode()
      result = 31 * result + paidBreakTime.hashCode()
      result = 31 * result + outsideProjectTime.hashCode()
      result = 31 * result + drivingDistance.hashCode()
      return result
    }

    override fun toString(): String {
      return "ParsedMetadata(" +
          "drivingTime=${drivingTime}, " +
          "atProjectTime=${atProjectTime}, " +
          "paidBreakTime=${paidBreakTime}, " +
          "outsideProjectTime=${outsideProjectTime}, " +
          "drivingDistance=${drivingDistance}" +
          ")"
    }

    /**
     * The four durations write themselves inline in this order and the distance goes in as a
     * nested Parcelable; createFromParcel must read them back in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      drivingTime.writeToParcel(dest, flags)
      atProjectTime.writeToParcel(dest, flags)
      paidBreakTime.writeToParcel(dest, flags)
      outsideProjectTime.writeToParcel(dest, flags)
      dest.writeParcelable(drivingDistance, flags)
    }

    companion object {
      @JvmField val CREATOR = object : Parcelable.Creator<ParsedMetadata> {
        override fun createFromParcel(parcel: Parcel): ParsedMetadata {
          with(parcel) {
            val drivingTime = Duration2.CREATOR.createFromParcel(this)
            val atProjectTime = Duration2.CREATOR.createFromParcel(this)
            val paidBreakTime = Duration2.CREATOR.createFromParcel(this)
            val outsideProjectTime = Duration2.CREATOR.createFromParcel(this)
            // The !! makes reading fail with a NullPointerException if the parcel held a null
            // Meters; writeToParcel writes drivingDistance, which is non-null by type.
            val meters = readParcelable<Meters>(ParsedMetadata::class.java.classLoader)!!
            return ParsedMetadata(drivingTime, atProjectTime, paidBreakTime, outsideProjectTime, meters)
          }
        }

        override fun newArray(size: Int): Array<ParsedMetadata?> {
          return arrayOfNulls(size)
        }
      }
    }

  }

  /**
   * @param breaks Breaks that could apply to this allocation
   * @return The combined duration of the unpaid [breaks] that fall
   *         within this allocation
   */
  fun remainingBreakDuration(
    breaks: List<TimeCardBreak>,
    obroNixEndDate: Date = Date()
  ): Duration2 {
    // Only unpaid breaks count, and only those within startDate up to obroNixEndDate, which
    // defaults to the current time.
    return breaks.filterTo(mutableListOf()) { !it.isPaid }
        .filterTo(mutableListOf()) { it.isWithin(startDate, startDate.durationUntil(obroNixEndDate)) }
        .sumDurations(obroNixEndDate)
  }

  /**
   * Compact log form with the start as epoch milliseconds and only the three ids; a missing work
   * site, project or cost code prints as null.
   */
  fun toLogString(): String {
    return "[sd:${startDate.time},ws:${workSite?.id},p:${projectInfo?.id},c:${costCode?.id}]"
  }

  /**
   * Builds an allocation from a work site and its project with id -1, leaving parsedMetadata null
   * and duration zero.
   */
  constructor(
    startDate: Date,
    workSiteProject: WorkSiteProject,
    costCode: CostCode?
  ) : this(
      startDate,
      id = -1,
      workSite = workSiteProject.workSite,
      projectInfo = workSiteProject.projectInfo,
      costCode = costCode
  )

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The nullable parsedMetadata is preceded by a 0 or 1 marker so the reader knows whether its
   * fields follow; the nullable Parcelables need no marker because writeParcelable records null
   * itself.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(startDate)
    dest.writeInt(id)
    dest.writeParcelable(workSite, flags)
    dest.writeParcelable(projectInfo, flags)
    dest.writeParcelable(costCode, flags)
    if (parsedMetadata == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      parsedMetadata.writeToParcel(dest, flags)
    }
    duration.writeToParcel(dest, flags)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ObroNix> = object : Parcelable.Creator<ObroNix> {

      // Reads in exactly the order writeToParcel wrote: date, id, three Parcelables, the metadata
      // marker and optional metadata, then the duration.
      override fun createFromParcel(parcel: Parcel): ObroNix {
        return ObroNix(
            parcel.readSerializable() as Date,
            parcel.readInt(),
            parcel.readParcelable(ObroNix::class.java.classLoader),
            parcel.readParcelable(ObroNix::class.java.classLoader),
            parcel.readParcelable(ObroNix::class.java.classLoader),
            if (parcel.readInt() == 0) null else ParsedMetadata.CREATOR.createFromParcel(parcel),
            Duration2.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<ObroNix?> {
        return arrayOfNulls(size)
      }

    }

    /**
     * Moves the first allocation to [startDate] and shifts the later ones by the
     * same amount, dropping those that would start at or after [endDate].
     */
    fun clipToPeriod(
      costAllocations: List<ObroNix>,
      startDate: Date,
      endDate: Date
    ): List<ObroNix> {
      // An empty list is returned as given, not copied.
      if (costAllocations.isEmpty()) {
        return costAllocations
      }

      // Set only while handling the first element and read for every later one, so this relies on
      // mapIndexedNotNullTo visiting elements in list order.
      var allocationDuration: Duration2 = Duration2.zero()

      return costAllocations
          .mapIndexedNotNullTo(mutableListOf()) { index, obroNix ->
            when {
              index == 0 -> {
                if (startDate != obroNix.startDate) {
                  // Only a forward move records a gap; moving the first allocation earlier leaves
                  // the gap at zero, so later allocations stay where they are.
                  if (startDate > obroNix.startDate) {
                    allocationDuration = obroNix.startDate.durationUntil(startDate)
                  }
                  obroNix.copy(startDate = startDate)
                } else {
                  obroNix
                }
              }
              // With a gap, every later allocation is shifted; without one, only those starting at
              // or after endDate reach this branch and are dropped. The first allocation is never
              // dropped, even if it starts after endDate.
              allocationDuration.isZero.not() ||
                  obroNix.startDate >= endDate -> {
                if (allocationDuration.isZero.not()) {
                  // Example: allocations at 8:00, 10:00 and 11:30 clipped to the period from 9:00
                  // to 12:00 give a one-hour gap, so they become 9:00, 11:00 and 12:30, and 12:30
                  // is dropped because it is not before endDate.
                  obroNix.startDate
                      .plusDuration(allocationDuration)
                      .takeIf { it < endDate }
                      ?.let { obroNix.copy(startDate = it) }
                } else {
                  null
                }
              }
              else -> obroNix
            }
          }
    }
  }

}
