/*
 * Holds the state of a worker picker: the full worker list, ids to hide, the current selection and
 * search text, plus flags for select-all, search and multi-select. The derived getters recompute
 * the visible list and the selection status from these fields on every read, so nothing is cached.
 * SelectionSaveState is a parcelable snapshot of the configuration and the selection. The
 * secondary constructor rebuilds a state from that snapshot, and nameQuery starts empty again.
 */
package app.timecard.injection

import android.os.Parcel
import android.os.Parcelable
import app.access.EmployeeInfo
import app.auth.model.SetParcel
import app.auth.model.toSerializableSet
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState

data class WorkerSelectionState(
    @PersistState
    val selectionIds: SetParcel,
    val ignoreIds: Set<Int>,
    val workers: List<EmployeeInfo>,
    @PersistState
    val nameQuery: String = "",
    val showSelectAllOption: Boolean = true,
    val allowSearch: Boolean = true,
    val isMultiSelect: Boolean = true,
    // string resource id
    val titleId: Int = 2131953091,
) : UiState {

    val hasWorkers: Boolean
        get() = workers.isNotEmpty()

    /**
     * Ignored ids are dropped in both branches. The case-insensitive substring match on fullName
     * applies only when search is allowed and the query is non-empty, so a query left over after
     * search is turned off has no effect.
     */
    val filteredWorkers: List<EmployeeInfo>
        get() = if (allowSearch && nameQuery.isNotEmpty()) {
            workers.filter {
                it.personalDetails.fullName.contains(nameQuery, ignoreCase = true) &&
                        it.id !in ignoreIds
            }
        } else {
            workers.filterNot { it.id in ignoreIds }
        }

    /**
     * True when every worker that is not ignored is selected.
     */
    fun allSelected() = workers.filterNot { it.id in ignoreIds }.all { it.id in selectionIds }

    fun isSelected(worker: EmployeeInfo) = worker.id in selectionIds

    /**
     * The workers come from the snapshot's mutable field, which stays empty after unparceling
     * unless it is set before this constructor runs.
     */
    constructor(savedState: SelectionSaveState) : this(
        selectionIds = savedState.selectionIds.toSerializableSet(),
        ignoreIds = savedState.ignoreIds,
        workers = savedState.workers,
        showSelectAllOption = savedState.showSelectAll,
        allowSearch = savedState.allowSearch,
        isMultiSelect = savedState.multiSelect,
        titleId = savedState.titleId
    )

    class SelectionSaveState(
        val selectionIds: Set<Int>,
        val ignoreIds: Set<Int>,
        val showSelectAll: Boolean,
        val allowSearch: Boolean,
        val multiSelect: Boolean,
        val titleId: Int
    ): Parcelable  {
        // This field is not written to the parcel, so a restored snapshot holds an empty list
        // until it is assigned.
        var workers: List<EmployeeInfo> = emptyList()
        override fun describeContents(): Int = 0
        // The layout is the selection count and its ids, then the ignore count and its ids, then
        // three flags as 1 or 0, then titleId. For example, selection {5, 9} with no ignores
        // writes 2, 5, 9, 0, then the flags.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(selectionIds.size)
            selectionIds.forEach {
                dest.writeInt(it)
            }
            dest.writeInt(ignoreIds.size)
            ignoreIds.forEach {
                dest.writeInt(it)
            }
            dest.writeInt(if (showSelectAll) 1 else 0)
            dest.writeInt(if (allowSearch) 1 else 0)
            dest.writeInt(if (multiSelect) 1 else 0)
            dest.writeInt(titleId)
        }

        companion object CREATOR : Parcelable.Creator<SelectionSaveState> {
            override fun createFromParcel(parcel: Parcel): SelectionSaveState {
                val selectionCount = parcel.readInt()
                // LinkedHashSet keeps the ids in the order they were written.
                val selectionIds = LinkedHashSet<Int>(selectionCount)
                repeat(selectionCount) {
                    selectionIds.add(parcel.readInt())
                }
                val ignoreCount = parcel.readInt()
                val ignoreIds = LinkedHashSet<Int>(ignoreCount)
                repeat(ignoreCount) {
                    ignoreIds.add(parcel.readInt())
                }
                // Named arguments are evaluated in source order, so the flags and titleId are read
                // in the same order writeToParcel wrote them. Reordering these arguments would
                // misread the parcel.
                return SelectionSaveState(
                    selectionIds = selectionIds,
                    ignoreIds = ignoreIds,
                    showSelectAll = parcel.readInt() != 0,
                    allowSearch = parcel.readInt() != 0,
                    multiSelect = parcel.readInt() != 0,
                    titleId = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<out SelectionSaveState?> = arrayOfNulls(size)
        }
    }
}
