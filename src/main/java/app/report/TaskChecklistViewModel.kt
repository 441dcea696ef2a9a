/*
 * Keeps a TaskChecklistState and edits its pending list of checklist changes, then sends the
 * finished list to the navigator as a TaskChecklistResult. The employee from the cache is copied
 * into the state whenever it changes, which canSubmit depends on. Every edit goes through
 * applyUpdate, which turns the existing items into an editable list the first time it runs.
 */
package app.report

import app.auth.storage.EmployeeCache
import app.navigation.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import recurrence.CheckList
import recurrence.CheckListChange
import recurrence.CheckListItem
import recurrence.TaskMutation

/**
 * View model used to update task checklist items.
 */
class TaskChecklistViewModel(
    initialState: TaskChecklistState,
    override val store: Navigator,
    private val employeeCache: EmployeeCache,
) : BaseViewModel<TaskChecklistState>(initialState) {

    init {
        observeState(employeeCache.valueChanges()) { employee -> copy(currentEmployee = employee) }
    }

    fun applyUpdate(update: (CheckList, List<CheckListChange>) -> List<CheckListChange>?) = setState {
        // On the first edit, action is null, so each existing item becomes an Update with its
        // current description and status. For example, two items start as two Updates, and adding
        // one makes three.
        val actions = action ?: checklist.items.map { item ->
            CheckListChange.Update(
                task.orgId,
                task.taskId,
                checklist.id,
                itemId = item.id,
                description = item.description,
                status = item.status
            )
        }

        // If update returns null, action goes back to null, and the next edit rebuilds the list
        // from the checklist.
        copy(action = update(checklist, actions))
    }

    fun addDescriptionAction(description: String) = applyUpdate { state, actions ->
        actions + CheckListChange.Add(-1, -1, state.id, description, CheckListItem.CheckListItemStatus.Indeterminate)
    }

    /**
     * index must be in 0 until size, or subList throws. Removing index 1 from [a, b, c] gives [a,
     * c].
     */
    fun removeAction(index: Int) = applyUpdate { _, checkListActions ->
        checkListActions.subList(0, index) + checkListActions.subList(index + 1, checkListActions.size)
    }

    /**
     * Nothing is sent until at least one edit has been made, because action stays null until then.
     */
    fun submitChecklist(type: TaskMutation.UpdateTask.UpdateType? = null) = withState { state ->
        val actions = state.action ?: return@withState
        store.showData(TaskChecklistResult(type, actions))
    }

    fun navigateBack() = store.showNone()

    companion object : AbstractViewModelFactory(TaskChecklistViewModel::class)
}
