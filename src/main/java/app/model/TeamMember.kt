/*
 * Defines a team member record and its nested job details as Android Parcelables, so they can be
 * flattened into a Parcel and rebuilt field by field. Each writeToParcel writes fields in a fixed
 * order, and the matching Creator reads them back in exactly that order, so both sides must change
 * together. Enums travel as their names and are restored with valueOf. Booleans travel as 0/1
 * ints, sets as a count followed by their elements, and the nullable manager settings as a 0/1
 * presence flag ahead of their data. Job information, remunerations and settings are embedded
 * inline by calling their own write and create methods.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.access.Employee
import app.access.EmployeeInfo
import app.access.ManagerSettings
import java.util.Date
import java.util.LinkedHashSet

data class TeamMember (
    val memberId: Int,
    val displayName: String,
    val isPendingLogin: Boolean,
    val isInvitationSent: Boolean,
    val mobileNumber: String,
    val email: String,
    val status: ActivationStatus,
    val jobInformation: JobInformation,
    val remunerations: Set<Remuneration>,
    val managerSettings: ManagerSettings?
) : Parcelable {

    data class JobInformation (
        val role: Employee.EmployeeRole,
        val title: String?,
        val startDate: Date,
        val endDate: Date?,
        val assignedTimeApprover: EmployeeInfo?,
        val additionalTimeApprovers: Set<EmployeeInfo>
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * The nullable title and end date are passed straight to the Parcel, which can carry
         * nulls, so they need no presence flag of their own.
         */
        override fun writeToParcel(p: Parcel, flags: Int) {
            with(p) {
                writeString(role.name)
                writeString(title)
                writeSerializable(startDate)
                writeSerializable(endDate)
                writeParcelable(assignedTimeApprover, flags)
                // The size goes first so the creator knows how many approvers to read; for
                // example, two approvers are written as 2 followed by two parcelables.
                writeInt(additionalTimeApprovers.size)
                for (approver in additionalTimeApprovers) {
                    writeParcelable(approver, flags)
                }
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = JobInformationCreator()
        }

        class JobInformationCreator : Parcelable.Creator<JobInformation> {
            override fun createFromParcel(p: Parcel) =
                with(p) {
                    // Arguments are evaluated top to bottom, which keeps the reads in the same
                    // order as writeToParcel.
                    JobInformation (
                        role = Employee.EmployeeRole.valueOf(readString()),
                        title = readString(),
                        startDate = readSerializable() as Date,
                        endDate = readSerializable() as Date?,
                        assignedTimeApprover = readParcelable(JobInformation::class.java.classLoader),
                        additionalTimeApprovers = readInt()
                            .let { size ->
                                val approvers = LinkedHashSet<EmployeeInfo>(size)
                                for (index in 0 until size) {
                                    approvers.add(readParcelable(JobInformation::class.java.classLoader))
                                }
                                approvers
                            })
                                }

            override fun newArray(size: Int): Array<out JobInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(memberId)
            writeString(displayName)
            // Booleans are stored as ints and read back with != 0, so any nonzero value decodes as
            // true.
            writeInt(if (isPendingLogin) 1 else 0)
            writeInt(if (isInvitationSent) 1 else 0)
            writeString(mobileNumber)
            writeString(email)
            writeString(status.name)
            // Job information is written inline with no class header, so the reader must call
            // JobInformation.CREATOR directly rather than readParcelable.
            jobInformation.writeToParcel(dest, flags)
            writeInt(remunerations.size)
            for (remuneration in remunerations) {
                remuneration.writeToParcel(dest, flags)
            }
            // A presence flag comes before the settings, so null costs a single 0 int, while
            // present settings are a 1 followed by their own fields.
            managerSettings?.let { settings ->
                writeInt(1)
                settings.writeToParcel(dest, flags)
            } ?: writeInt(0)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = TeamMemberCreator()
    }

    class TeamMemberCreator : Parcelable.Creator<TeamMember> {
        override fun createFromParcel(p: Parcel) =
            with (p) {
                // The reads follow writeToParcel in order: id, name, two flags, phone, email,
                // status name, job information, the count and remunerations, then the settings
                // flag.
                TeamMember(memberId = readInt(),
                    displayName = readString(),
                    isPendingLogin = readInt() != 0,
                    isInvitationSent = readInt() != 0,
                    mobileNumber = readString(),
                    email = readString(),
                    status = ActivationStatus.valueOf(readString()),
                    jobInformation = JobInformation.CREATOR.createFromParcel(this),
                    remunerations = readInt()
                        .let { size ->
                            val remunerations = LinkedHashSet<Remuneration>(size)
                            for (index in 0 until size) {
                                remunerations.add(Remuneration.CREATOR.createFromParcel(this))
                            }
                            remunerations
                        },
                    managerSettings = if (readInt() == 0) null else ManagerSettings.CREATOR.createFromParcel(this)
                )
            }

        override fun newArray(size: Int): Array<TeamMember?> {
            return arrayOfNulls(size)
        }
    }
}
