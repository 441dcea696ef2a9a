/*
 * Models a chart as shared labels plus datasets, where each dataset has a legend, a unit and one
 * value per label; only Legend is Parcelable.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable

data class ProjectChart(
  val labels: List<String>,
  val dataSets: List<Data>,
) {
  init {
    // Every dataset needs exactly one value per label, so with 3 labels a dataset holding 2 values
    // throws IllegalArgumentException.
    require(dataSets.all { it.values.size == labels.size })
  }

  /**
   * Checks only the datasets, so a chart that has labels but no datasets still counts as empty.
   */
  fun isEmpty() = dataSets.isEmpty()

  enum class ChartUnit {
    Seconds, Miles, Dollars,
  }

  data class Legend(
    val id: String,
    val label: String,
  ) : Parcelable {
    fun isStandard() = id in timeTypes

    // parcelable interface
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // createFromParcel reads id and then label, so this write order must stay the same.
      dest.writeString(id)
      dest.writeString(label)
    }

    class LegendCreator : Parcelable.Creator<Legend> {
      override fun createFromParcel(source: Parcel) = Legend(
        id = source.readString(),
        label = source.readString(),
      )
      override fun newArray(size: Int) = arrayOfNulls<Legend>(size)
    }

    companion object LegendCompanion {
      @JvmField val CREATOR = LegendCreator()
      val timeTypes = listOf("REG_TIME", "OVERTIME", "DOUBLE_TIME")
    }
  }

  data class Data(
    val legend: Legend,
    val unit: ChartUnit,
    val values: List<Double>,
  )
}
