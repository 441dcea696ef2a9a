/*
 * Holds the editable state of a new task form, either blank or prefilled from an existing task and
 * its checklist, and turns it into a create mutation. The secondary constructor copies task fields
 * and marks the content as prefilled, and hasUnsavedContent uses that mark to skip the
 * unsaved-changes check. toTaskDraft checks the title and start date before it builds the
 * mutation. writeToParcel and CREATOR must handle fields in the same order, including the trailing
 * prefilled flag, which is not a constructor parameter.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.access.Organization
import app.forms.SearchSuggestion
import app.note.model.Note
import app.note.model.NoteAction
import com.elvotec.core.presentation.model.FormValidationError
import java.util.Date
import java.util.TimeZone
import recurrence.CheckList
import recurrence.CheckListItem
import recurrence.NeverRecurring
import recurrence.RecurringRule
import recurrence.Task
import recurrence.TaskMutation

data class NewTaskContent(
    val orgId: Int,
    val title: String = "",
    val assigneeIds: Set<Int> = emptySet(),
    val watcherIds: Set<Int> = emptySet(),
    val timeZone: TimeZone = TimeZone.getDefault(),
    val startDate: Date? = null,
    val dueDate: Date? = null,
    val workSiteSelection: SearchSuggestion? = null,
    val note: Note? = null,
    val checkListItems: List<CheckListItem> = emptyList(),
    val labelIds: Set<Int> = setOf(),
    val notifyOnCreate: Boolean = false,
    val recurringRule: RecurringRule = NeverRecurring
) : Parcelable {

    // Set when the content was prefilled from an existing task.
    private var fromTask: Boolean = false

    /**
     * Assignees and watchers that organization.findWorker cannot find are dropped, and note,
     * notifyOnCreate and recurringRule keep their defaults. Checklist items at indexes 0, 1 and 2
     * get ids -1, -2 and -3.
     */
    constructor(organization: Organization, task: Task, checkList: CheckList) : this(
        orgId = task.orgId,
        title = task.title,
        assigneeIds = task.assignees.mapNotNullTo(mutableSetOf()) { organization.findWorker(it.id)?.id },
        watcherIds = task.watchers.mapNotNullTo(mutableSetOf()) { organization.findWorker(it.id)?.id },
        timeZone = task.timeZone,
        startDate = task.startDate,
        dueDate = task.dueDate,
        workSiteSelection = task.workSiteProject?.let { SearchSuggestion.FromWorkSiteProject(it) },
        // Copied items get fresh negative ids and an undetermined status.
        checkListItems = checkList.items.mapIndexed { s, item ->
            item.copy(
                id = -s - 1,
                status = CheckListItem.CheckListItemStatus.Indeterminate
            )
        },
        labelIds = task.labels.mapTo(mutableSetOf()) { it.id }
    ) {
        // This is set in the body because fromTask is not a constructor parameter, so a data class
        // copy() of this instance starts again with fromTask false.
        fromTask = true
    }

    /**
     * Watchers, start date, labels, notifyOnCreate and the recurring rule do not count as content.
     */
    private fun hasContent(): Boolean = title.isNotEmpty()
        || assigneeIds.isNotEmpty()
        || dueDate != null
        || workSiteSelection != null
        || checkListItems.isNotEmpty()
        || note != null

    /**
     * Content prefilled from a task returns false here, even when it has a title or other content.
     */
    fun hasUnsavedContent(): Boolean = !fromTask && hasContent()

    fun defaultDueDate(): Date = Task.farFuture(timeZone)

    fun dueDateOrDefault(): Date = dueDate ?: defaultDueDate()

    /**
     * Falls back to the start date, and if that is also null, to the start of today in timeZone.
     */
    fun effectiveDueDate(): Date = dueDate ?: startDateOrDefault()

    fun startDateOrDefault(): Date = startDate ?: Task.startOfToday(timeZone)

    fun startDateOrFallback(): Date = startDate ?: Task.distantPast(timeZone)

    fun defaultStartDate(): Date = Task.distantPast(timeZone)

    fun toTaskDraft(): TaskMutation.CreateTask {
        // Both checks run before anything is thrown, so an empty title and a missing start date
        // are reported together in one FormValidationError.
        val errors = setOfNotNull(
            TaskValidationError.TitleRequired.takeIf { title.isEmpty() },
            TaskValidationError.StartDateRequired.takeIf { startDate == null }
        )
        if (errors.isNotEmpty()) {
            throw FormValidationError(errors)
        }
        // startDate cannot be null here because the validation above would have thrown. A work
        // site suggestion that is not FromWorkSiteProject gives no project. Checklist items pass
        // only their status and description, so their temporary negative ids are dropped.
        return TaskMutation.CreateTask(
            orgId = orgId,
            title = title,
            assigneeIds = assigneeIds,
            watcherIds = watcherIds,
            timeZone = timeZone,
            startDate = requireNotNull(startDate),
            dueDate = dueDate,
            labelIds = labelIds,
            workSiteProject = workSiteSelection?.let { (it as? SearchSuggestion.FromWorkSiteProject)?.workSiteProject },
            initialNote = note?.let { NoteAction.Create(0, it.type, it.description, it.photos, it.attachments, it.location) },
            initialCheckList = checkListItems.map { it.status to it.description },
            notifyOnCreate = notifyOnCreate,
            recurringOptions = recurringRule
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Each collection is written as its size followed by its elements. The nullable note is
     * written as a 1/0 presence flag followed by its data. CREATOR reads everything back in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(orgId)
            writeString(title)
            writeInt(assigneeIds.size)
            assigneeIds.forEach(::writeInt)
            writeInt(watcherIds.size)
            watcherIds.forEach(::writeInt)
            writeSerializable(timeZone)
            writeSerializable(startDate)
            writeSerializable(dueDate)
            writeParcelable(workSiteSelection, flags)
            note?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeInt(checkListItems.size)
            checkListItems.forEach { it.writeToParcel(this, flags) }
            writeInt(labelIds.size)
            labelIds.forEach(::writeInt)
            writeInt(if (notifyOnCreate) 1 else 0)
            writeParcelable(recurringRule, flags)
            // Written last so that CREATOR can restore it in apply, after the constructor has read
            // all the other fields.
            writeInt(if (fromTask) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<NewTaskContent> = object : Parcelable.Creator<NewTaskContent> {
            override fun createFromParcel(source: Parcel): NewTaskContent {
                with(source) {
                    // Kotlin evaluates named arguments in the order they are written, and that
                    // order matches the write order in writeToParcel.
                    return NewTaskContent(
                        orgId = readInt(),
                        title = readString()!!,
                        assigneeIds = mutableSetOf<Int>().apply {
                            repeat(readInt()) { add(readInt()) }
                        },
                        watcherIds = mutableSetOf<Int>().apply {
                            repeat(readInt()) { add(readInt()) }
                        },
                        timeZone = readSerializable() as TimeZone,
                        startDate = readSerializable() as Date?,
                        dueDate = readSerializable() as Date?,
                        workSiteSelection = readParcelable(NewTaskContent::class.java.classLoader),
                        note = if (readInt() == 0) null else Note.CREATOR.createFromParcel(source),
                        checkListItems = mutableListOf<CheckListItem>().apply {
                            repeat(readInt()) { add(CheckListItem.CREATOR.createFromParcel(source)) }
                        },
                        labelIds = mutableSetOf<Int>().apply {
                            repeat(readInt()) { add(readInt()) }
                        },
                        notifyOnCreate = readInt() != 0,
                        recurringRule = readParcelable(NewTaskContent::class.java.classLoader)!!
                    ).apply { fromTask = readInt() != 0 }
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<NewTaskContent>(size)
        }
    }
}
