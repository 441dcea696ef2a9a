/*
 * Shows a bottom sheet with a selected-entries count and an approve button, and hides it when
 * nothing is selected. Callers pass the count to updateCount or setSelectedCount. A positive count
 * rewrites the pluralised text, and when the sheet is not settled it also rebuilds the list with a
 * single approve button and shows the sheet. A count of zero or less hides the sheet. The approve
 * button runs the onApproveClicked callback, and the close button is wired once, after the content
 * is inflated.
 */
package app.chart

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.auth.model.SubmitButtonItemModel
import app.common.SubscriptionContainer
import app.common.clicks
import app.dialog2.BottomSheetComponent
import com.elvotec.crew.databinding.ProjectsTimeApprovalSheetBinding
import com.elvotec.crew.R

class TimeApprovalActionSheet(
    private val viewSubscriptions: SubscriptionContainer,
    parent: CoordinatorLayout,
    private val onApproveClicked: () -> Unit,
    onVisibilityChanged: (visibleHeight: Int, isVisible: Boolean) -> Unit
) : BottomSheetComponent<ProjectsTimeApprovalSheetBinding>(
    bindingFactory = ProjectsTimeApprovalSheetBinding::inflate,
    parent = parent,
    onVisibilityChanged = onVisibilityChanged
) {

    /**
     * Runs after the binding exists, so the close button can be reached here.
     */
    override fun onContentInflated() {
        viewSubscriptions.removeSubscription(binding.closeButton.clicks().subscribe {
            hide()
        })
    }

    /**
     * A count of 3 sets the text and, if the sheet is not settled, shows it with the approve
     * button; a count of 0 or below goes straight to hide().
     */
    fun updateCount(count: Int) {
        if (count > 0) {
            bindCount(count)
            if (!isSettled) {
                // The list is rebuilt with the same fixed key each time, so there is only ever one
                // approve row.
                binding.recyclerView.withModels {
                    add(SubmitButtonItemModel().apply {
                        setKey("approveButton")
                        setLabelId(R.string.time_entry_approve_some_button)
                        setOnClickListener { onApproveClicked() }
                    })
                }
                show()
            }
        } else {
            hide()
        }
    }

    /** The selected count, as the project-time page sets it. */
    fun setSelectedCount(count: Int) = updateCount(count)

    /**
     * The count is passed twice: once to choose the plural form and once as the format argument,
     * so 1 and 5 can read differently.
     */
    private fun bindCount(count: Int) {
        binding.textView.text = context.resources.getQuantityString(R.plurals.time_entries_approval_text, count, count)
    }
}
