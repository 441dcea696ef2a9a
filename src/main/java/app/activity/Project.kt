/*
 * Carries a project's ids, name, customer, four id sets and archived flag across Android Parcels,
 * and gives it value equality over every field. writeToParcel writes the fields in a fixed order,
 * with each set written as a count followed by its ints. ProjectCreator reads them back in that
 * same order and rebuilds each set as an insertion-ordered LinkedHashSet. The customer sits in the
 * middle of the stream and is handled by its own parcel methods, so both sides must also agree on
 * its layout.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable
import app.model.Customer
import java.util.LinkedHashSet

class Project(
    val id: Int,
    val orgId: Int,
    val name: String,
    val customer: Customer,
    val workSiteIds: Set<Int>,
    val costCodeIds: Set<Int>,
    val workerIds: Set<Int>,
    val managerIds: Set<Int>,
    val isArchived: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * The field order here is the parcel format, and createFromParcel must read the same sequence;
     * a project with two work sites writes 2, then both ids, then the cost-code count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(orgId)
        writeString(name)
        // The customer is written inline with no type marker in front, so the reader calls
        // Customer.CREATOR directly at this same position.
        customer.writeToParcel(dest, flags)
        writeInt(workSiteIds.size)
        for (id in workSiteIds) {
            writeInt(id)
        }
        writeInt(costCodeIds.size)
        for (id in costCodeIds) {
            writeInt(id)
        }
        writeInt(workerIds.size)
        for (id in workerIds) {
            writeInt(id)
        }
        writeInt(managerIds.size)
        for (id in managerIds) {
            writeInt(id)
        }
        // The boolean travels as an int, 1 or 0, and the reader treats any nonzero value as true.
        writeInt(if (isArchived) 1 else 0)
    }

    /**
     * Set fields compare by content, not by order, so work sites {1, 2} and {2, 1} count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Project) return false

        if (id != other.id) return false
        if (orgId != other.orgId) return false
        if (name != other.name) return false
        if (customer != other.customer) return false
        if (workSiteIds != other.workSiteIds) return false
        if (costCodeIds != other.costCodeIds) return false
        if (workerIds != other.workerIds) return false
        if (managerIds != other.managerIds) return false
        if (isArchived != other.isArchived) return false

        return true
    }

    /**
     * Uses the same nine fields as equals, so equal projects always hash alike; set hashes are
     * also order-independent.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + orgId
        result = 31 * result + name.hashCode()
        result = 31 * result + customer.hashCode()
        result = 31 * result + workSiteIds.hashCode()
        result = 31 * result + costCodeIds.hashCode()
        result = 31 * result + workerIds.hashCode()
        result = 31 * result + managerIds.hashCode()
        result = 31 * result + isArchived.hashCode()
        return result
    }

    override fun toString(): String {
        return "Project(id=$id, orgId=$orgId, name=$name, customer=$customer, workSiteIds=$workSiteIds, costCodeIds=$costCodeIds, workerIds=$workerIds, managerIds=$managerIds, isArchived=$isArchived)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Project> = ProjectCreator()
    }

    class ProjectCreator : Parcelable.Creator<Project> {
        override fun createFromParcel(parcel: Parcel): Project {
            val id = parcel.readInt()
            val orgId = parcel.readInt()
            // The name must be present in the parcel; if it reads as null, the non-null assertion
            // throws here.
            val name = parcel.readString()!!
            val customer = Customer.CREATOR.createFromParcel(parcel)
            val workSiteIdsSize = parcel.readInt()
            // The count read just before presizes the set, and exactly that many ints are then
            // consumed so the next field lines up.
            val workSiteIds = LinkedHashSet<Int>(workSiteIdsSize)
            repeat(workSiteIdsSize) {
                workSiteIds.add(parcel.readInt())
            }
            val costCodeIdsSize = parcel.readInt()
            val costCodeIds = LinkedHashSet<Int>(costCodeIdsSize)
            repeat(costCodeIdsSize) {
                costCodeIds.add(parcel.readInt())
            }
            val workerIdsSize = parcel.readInt()
            val workerIds = LinkedHashSet<Int>(workerIdsSize)
            repeat(workerIdsSize) {
                workerIds.add(parcel.readInt())
            }
            val managerIdsSize = parcel.readInt()
            val managerIds = LinkedHashSet<Int>(managerIdsSize)
            repeat(managerIdsSize) {
                managerIds.add(parcel.readInt())
            }
            // Reads back the 1 or 0 written for isArchived.
            val isArchived = parcel.readInt() != 0
            return Project(
                id,
                orgId,
                name,
                customer,
                workSiteIds,
                costCodeIds,
                workerIds,
                managerIds,
                isArchived
            )
        }

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<Project?> {
            return arrayOfNulls(size)
        }
    }
}
