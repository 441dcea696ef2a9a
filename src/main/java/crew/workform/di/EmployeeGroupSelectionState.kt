/*
 * Holds the screen state for picking employee groups: the selected group ids, the name query,
 * display flags, the organisation id and the request that loads the groups. The selected ids and
 * the query are marked with PersistState, while the loaded groups are not. The getters derive the
 * full group list, the search-filtered list and the all-selected flag from the request and the
 * ids. The nested args class carries the starting ids and flags through a Parcel, and the
 * secondary constructor turns them into the first state.
 */
package crew.workform.di

import android.os.Parcelable
import app.auth.model.StatefulModel
import app.auth.model.EmptyItemModel
import app.auth.model.SetParcel
import app.auth.model.SuccessResult
import app.auth.model.toSerializableSet
import app.model.OrgSummary
import com.airbnb.mvrx.PersistState
import app.viewmodel2.UiState

internal data class EmployeeGroupSelectionState(
    @PersistState val selectionIds: SetParcel,
    @PersistState val nameQuery: String = "",
    val orgId: Int? = null,
    val allowSearch: Boolean = true,
    val showSelectAllOption: Boolean = true,
    val isMultiSelect: Boolean = true,
    val employeeGroupsRequest: StatefulModel<List<OrgSummary>> = EmptyItemModel,
) : UiState {

    /**
     * Leaves orgId null, the query empty and the request as EmptyItemModel, so groups can only
     * load once an organisation id is set later.
     */
    constructor(args: EmployeeGroupSelectionArgs) : this(
        selectionIds = args.selectionIds.toSerializableSet(),
        allowSearch = args.allowSearch,
        showSelectAllOption = args.showSelectAllOption,
        isMultiSelect = args.isMultiSelect,
    )

    /**
     * Stays an empty list for as long as the request has no value, so the derived getters below
     * work on an empty list before loading.
     */
    val employeeGroups: List<OrgSummary>
        get() = employeeGroupsRequest.value.orEmpty()

    /**
     * Filters only when search is allowed and the query is non-empty; the query "ops" keeps groups
     * named "DevOps" and "OPS team" in any case. Otherwise the full list is returned unchanged.
     */
    val filteredEmployeeGroups: List<OrgSummary>
        get() = if (allowSearch && nameQuery.isNotEmpty())
            employeeGroups.filter {
                it.name.contains(nameQuery, ignoreCase = true)
            } else employeeGroups

    /**
     * This checks that every loaded group is selected. With no groups loaded, it is true.
     */
    val isAllSelected
        get() = employeeGroups.all { it.orgId in selectionIds }

    fun containsGroup(employeeGroup: OrgSummary) =
        employeeGroup.orgId in selectionIds

    class EmployeeGroupSelectionArgs(
        val selectionIds: Set<Int>,
        val allowSearch: Boolean,
        val showSelectAllOption: Boolean,
        val isMultiSelect: Boolean,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the id count, then each id, then the three flags as 1 or 0; createFromParcel must
         * read the values back in exactly this order.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeInt(selectionIds.size)
            selectionIds.forEach {
                dest.writeInt(it)
            }
            dest.writeInt(if (allowSearch) 1 else 0)
            dest.writeInt(if (showSelectAllOption) 1 else 0)
            dest.writeInt(if (isMultiSelect) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<EmployeeGroupSelectionArgs> {
            override fun createFromParcel(parcel: android.os.Parcel): EmployeeGroupSelectionArgs {
                return EmployeeGroupSelectionArgs(
                    selectionIds = (0 until parcel.readInt()).mapTo(mutableSetOf()) {
                        parcel.readInt()
                    },
                    allowSearch = parcel.readInt() != 0,
                    showSelectAllOption = parcel.readInt() != 0,
                    isMultiSelect = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<EmployeeGroupSelectionArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
