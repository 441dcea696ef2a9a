/*
 * Holds the state of an employee picker: selected and excluded ids, search text, display flags,
 * the organization id and the employee page request, and derives the shown employee lists from
 * that request. It can be built from a parcelable argument bundle whose write and read sides
 * handle fields in one fixed order, so any field change must be made on both sides.
 */
package employee.selection

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.access.EmployeeInfo
import app.auth.model.EmptyItemModel
import app.auth.model.SetParcel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.toSerializableSet
import app.model.EmployeesInfoPage
import app.viewmodel2.UiState
import com.elvotec.crew.R
import java.util.LinkedHashSet

data class EmployeeSelectionState(
    val selectionIds: SetParcel,
    val ignoreIds: Set<Int>,
    val nameQuery: String = "",
    val showSelectAllOption: Boolean = true,
    val allowSearch: Boolean = true,
    val isMultiSelect: Boolean = true,
    @StringRes val titleId: Int = R.string.title_choose_employees,
    val orgId: Int? = null,
    val getOrgEmployeesRequest: StatefulModel<EmployeesInfoPage> = EmptyItemModel
) : UiState {

    /**
     * Name query, organization id and request keep their defaults, so a state built from arguments
     * starts with no query, no organization and nothing loaded.
     */
    constructor(args: EmployeeSelectionArgs) : this(
        selectionIds = args.selectionIds.toSerializableSet(),
        ignoreIds = args.ignoreIds,
        showSelectAllOption = args.showSelectAllOption,
        allowSearch = args.allowSearch,
        isMultiSelect = args.isMultiSelect,
        titleId = args.titleId
    )

    /**
     * Returns false only when the request succeeded and its page holds no employees; for any other
     * request state it returns true.
     */
    fun isReadyToShow(): Boolean {
        return getOrgEmployeesRequest !is SuccessResult || employees.isNotEmpty()
    }

    /**
     * Only a SuccessResult supplies employees; any other request state yields an empty list, even
     * one carrying an earlier page.
     */
    val employees: List<EmployeeInfo>
        get() = when (getOrgEmployeesRequest) {
            is SuccessResult -> getOrgEmployeesRequest.value.data
            else -> emptyList()
        }

    /**
     * Leaves out ids in ignoreIds: with 1, 2, 3 loaded and ignoreIds {2}, the result holds 1 and
     * 3.
     */
    val selectableEmployees
        get() = employees.filterNot { it.id in ignoreIds }

    /**
     * True when every selectable employee is selected; an empty list counts as all selected.
     */
    val isAllSelected
        get() = selectableEmployees.all { it.id in selectionIds }

    fun isSelected(worker: EmployeeInfo): Boolean =
        selectionIds.contains(worker.id)

    class EmployeeSelectionArgs(
        val selectionIds: Set<Int>,
        val ignoreIds: Set<Int>,
        val showSelectAllOption: Boolean,
        val allowSearch: Boolean,
        val isMultiSelect: Boolean,
        @StringRes val titleId: Int
    ) : Parcelable {

        override fun describeContents(): Int = 0

        // Writes a count then each id for both sets, the three flags as 1 or 0, then titleId;
        // createFromParcel reads in exactly this order.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(selectionIds.size)
            selectionIds.forEach {
                dest.writeInt(it)
            }

            dest.writeInt(ignoreIds.size)
            ignoreIds.forEach {
                dest.writeInt(it)
            }

            dest.writeInt(if (showSelectAllOption) 1 else 0)
            dest.writeInt(if (allowSearch) 1 else 0)
            dest.writeInt(if (isMultiSelect) 1 else 0)
            dest.writeInt(titleId)
        }

        companion object CREATOR : Parcelable.Creator<EmployeeSelectionArgs> {
            override fun createFromParcel(parcel: Parcel): EmployeeSelectionArgs {
                val selectionCount = parcel.readInt()
                // Sized to the written count; a LinkedHashSet keeps ids in the order they were
                // written.
                val selectionIds = LinkedHashSet<Int>(selectionCount)
                repeat(selectionCount) {
                    selectionIds += parcel.readInt()
                }

                val ignoreCount = parcel.readInt()
                val ignoreIds = LinkedHashSet<Int>(ignoreCount)
                repeat(ignoreCount) {
                    ignoreIds += parcel.readInt()
                }

                // Any non-zero int reads as true, matching the 1 or 0 written.
                val showSelectAllOption = parcel.readInt() != 0
                val allowSearch = parcel.readInt() != 0
                val isMultiSelect = parcel.readInt() != 0
                val titleId = parcel.readInt()

                return EmployeeSelectionArgs(
                    selectionIds = selectionIds,
                    ignoreIds = ignoreIds,
                    showSelectAllOption = showSelectAllOption,
                    allowSearch = allowSearch,
                    isMultiSelect = isMultiSelect,
                    titleId = titleId
                )
            }

            override fun newArray(size: Int): Array<EmployeeSelectionArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
