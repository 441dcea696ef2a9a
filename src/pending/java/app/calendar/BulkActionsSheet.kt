package app.calendar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import app.access.Employee
import app.common.SubscriptionContainer
import app.common.clicks
import app.dialog2.BottomSheetComponent
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingComponentBulkActionsSheetBinding
import com.elvotec.crew.features.scheduling.presentation.model.TaskAction
import com.elvotec.crew.features.scheduling.presentation.model.TaskBulkActionModel_
import recurrence.Task

class BulkActionsSheet(
  private val viewSubscriptions: SubscriptionContainer,
  parent: CoordinatorLayout,
  private val onActionClicked: (TaskAction) -> Unit,
  onVisibilityChanged: (Boolean, Int) -> Unit,
) : BottomSheetComponent<SchedulingComponentBulkActionsSheetBinding>(SchedulingComponentBulkActionsSheetBinding::inflate, parent, onVisibilityChanged) {

  private var allActions: List<TaskAction> = emptyList()
  private var collapsedActions: List<TaskAction> = emptyList()
  private var pendingUpdate = false

  override val contentHeight: Int
    get() {
      val total = allActions.size
      val visible = collapsedActions.size

      // Scale the collapsed button area up to the full number of actions
      return if (total == visible) {
        super.contentHeight
      } else {
        val buttonHeight = binding.root.height - binding.container.height
        // The part of the root outside the container is treated as the button area and scaled by
        // total/visible. For example, a root of 300 px and a container of 200 px give 100 px; 5
        // actions with 3 shown give 5 * 100 / 3 = 166 px, using integer division. visible is never
        // zero here, because collapsedActions is only empty when allActions is too.
        val approxExpandedHeight = total * buttonHeight / visible

        // Apply new actions
        onSheetStateChanged(false)

        approxExpandedHeight + binding.container.height
      }
    }

  override fun onContentInflated() {
    binding.collapseButton.isInvisible = true

    binding.closeButton.clicks()
      .subscribe { hide() }
      .also { viewSubscriptions.removeSubscription(it) }

    binding.collapseButton.clicks()
      .subscribe { collapseToPeek() }
      .also { viewSubscriptions.removeSubscription(it) }
  }

  override fun onSheetStateChanged(isSettled: Boolean) {
    val currentActions = if (isSettled) allActions else collapsedActions
    // pendingUpdate is cleared on first use. So the first rebuild after updateActions lists the
    // collapsed entries, and later rebuilds list the entries for the current state.
    val actions = if (pendingUpdate) {
      pendingUpdate = false
      collapsedActions
    } else currentActions

    // Only one of the collapse and close buttons is shown at a time
    binding.collapseButton.isInvisible = !isSettled
    binding.closeButton.isInvisible = isSettled

    binding.recyclerView.withModels {
      actions.forEachIndexed { index, storedAction ->
        // Positions missing from the current list fall back to the stored action
        val updatedAction = currentActions.getOrNull(index) ?: storedAction
        val model = TaskBulkActionModel_().apply {
          layoutIds(updatedAction.labelId)
          status(updatedAction)

          // The More entry expands the sheet instead of passing an action to onActionClicked.
          if (updatedAction == TaskAction.More) onClick { expand() } else onClick(onActionClicked)
        }
        add(model)
      }
    }
  }

  fun updateActions(count: Int, role: Employee.Role, status: Task.Status?) {
    when {
      count > 0 -> {
        showCount(count)

        // The action lists are only rebuilt while the sheet is not settled. When it is settled,
        // only the count text changes.
        if (!isSettled) {
          // More is never part of allActions. A null status on either side skips the status check.
          allActions = TaskAction.values().filter {
            it != TaskAction.More &&
              role >= it.minRequiredRole &&
              (it.requiredStatus == null || status == null || it.requiredStatus == status)
          }
          // More than three actions collapse into the first two plus a "More" entry
          collapsedActions = if (allActions.size > 3) allActions.take(2) + TaskAction.More else allActions
          // This makes the next onSheetStateChanged call list collapsedActions.
          pendingUpdate = true

          onSheetStateChanged(false)

          show()
        }
      }
      else -> hide()
    }
  }

  private fun showCount(count: Int) {
    binding.statusText.text = context.resources.getQuantityString(R.plurals.tasks, count, count)
  }
}
