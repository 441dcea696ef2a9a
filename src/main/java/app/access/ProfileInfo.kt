package app.access

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileInfo(val id: Int, val personalDetails: PersonalDetails) : Parcelable {

    /**
     * Takes the id from employee.profileId, not from the employee's own info.
     */
    constructor(employee: Employee) : this(employee.profileId, employee.info.personalDetails)
}
