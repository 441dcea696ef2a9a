/*
 * Holds a parcelable unit of work, checks what an Employee may do with it, and computes date
 * bounds in the task's own time zone. The edit and view checks compare the employee's role and
 * profile id with the creator in createdInfo. canSchedule builds on canView. The companion's
 * bounds are recomputed from the current clock on every read.
 */
package recurrence

import android.os.Parcelable
import app.access.Employee
import app.access.EmployeeDetails
import app.access.UpdateInfo
import app.model.WorkSiteProject
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Represents a job, or unit of work for a Member.
 */
@Parcelize
data class Task(
	val taskId: Int,
	val orgId: Int,
	val title: String,
	val status: TaskStatus,
	val createdInfo: UpdateInfo,
	val assignees: Set<EmployeeDetails>,
	val watchers: Set<EmployeeDetails>,
	val timeZone: TimeZone,
	val startDate: Date,
	val dueDate: Date?,
	val labels: Set<Label>,
	val workSiteProject: WorkSiteProject?,
	val notesCount: Int,
	val checkListItemsCount: Int,
	val checkListCompleteItemsCount: Int,
	val recurrence: RecurringOptions,
) : Parcelable {

	/**
	 * Permission helper
	 */
	fun canEdit(employee: Employee): Boolean {
		// Admins can edit any task, and others only tasks they created.
		if (employee.role == Employee.EmployeeRole.Admin) return true
		return employee.profileId == createdInfo.profileInfo.id
	}

	fun canView(employee: Employee): Boolean {
		// Any role other than Worker can view, while a Worker sees only tasks they created.
		if (employee.role != Employee.EmployeeRole.Worker) return true
		return employee.profileId == createdInfo.profileInfo.id
	}

	fun canSchedule(employee: Employee): Boolean {
		// after is strict, so a task starting exactly at midnight today cannot be scheduled.
		return canView(employee) && recurrence != NeverRecurring && start.after(
			startOfToday(timeZone)
		)
	}

	/**
	 * Date values derived from the task's fields, with fallbacks when no due date is set
	 */
	val start: Date
		get() = startDate
	val futureDateLimit
		get() = farFuture(timeZone)
	val pastDateLimit
		get() = distantPast(timeZone)
	val dueDateOrStart
		get() = dueDate ?: startDate
	/**
	 * With no due date, each read builds a new date ten years ahead, so two reads can differ.
	 */
	val dueDateOrDefault
		get() = dueDate ?: farFuture(timeZone)

	companion object DateBounds {
		fun startOfToday(timeZone: TimeZone): Date {
			val cal = Calendar.getInstance(timeZone)
			// The minimum hour is 0, so together with the next lines this clears the time of day
			// in the given zone.
			cal[Calendar.HOUR_OF_DAY] = cal.getActualMinimum(Calendar.HOUR_OF_DAY)
			cal[Calendar.MINUTE] = 0
			cal[Calendar.SECOND] = 0
			cal[Calendar.MILLISECOND] = 0
			return cal.time
		}

		fun farFuture(timeZone: TimeZone): Date {
			return Calendar.getInstance(timeZone).run {
				// Only seconds and milliseconds are cleared here, so the current hour and minute
				// remain, unlike distantPast.
				add(Calendar.YEAR, 10)
				set(Calendar.SECOND, 0)
				set(Calendar.MILLISECOND, 0)
				time
			}
		}

		fun distantPast(timeZone: TimeZone): Date {
			return Calendar.getInstance(timeZone).run {
				add(Calendar.YEAR, -10)
				set(Calendar.HOUR_OF_DAY, 0)
				set(Calendar.MINUTE, 0)
				set(Calendar.SECOND, 0)
				set(Calendar.MILLISECOND, 0)
				time
			}
		}
	}

	enum class TaskStatus {
		Complete,
		Incomplete;
	}
}
