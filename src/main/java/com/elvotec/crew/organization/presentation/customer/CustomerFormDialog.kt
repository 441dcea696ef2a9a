/*
 * Shows a bottom-sheet form for creating or editing a customer, driven by a CustomerViewModel it
 * shares with its parent fragment. Each state change rebuilds the list in invalidate: a section
 * header, a name field and a save button. onViewCreated sets the toolbar title from the mode and
 * wires the back and delete buttons. Typed names, save and delete all go back to the view model,
 * and any dismissal calls cancelEdit on it.
 */
package com.elvotec.crew.organization.presentation.customer

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.R
import app.ui.binding.CoreDialogFormSheetBinding
import app.forms.CustomerNameItemModel
import app.forms.CustomerNameValidationError
import app.auth.model.SectionHeaderModel
import app.auth.model.SubmitButtonItemModel
import app.auth.model.containsError
import app.common.clicks
import app.common.navigationClicks

class CustomerFormDialog : BaseBindingBottomSheet<CoreDialogFormSheetBinding>(CoreDialogFormSheetBinding::inflate), MavericksView {

    // Shared with the parent fragment that hosts this sheet.
    private val viewModel: CustomerViewModel by parentFragmentViewModel()

    override fun invalidate() {
        // In Editing mode a null edited name falls back to the stored customer's name; in any
        // other mode no list is built at all.
        withState(viewModel) { state ->
            val nameValue = when (val mode = state.mode) {
                is CustomerSelectionState.Mode.Creating -> mode.name
                is CustomerSelectionState.Mode.Editing -> mode.name ?: mode.customer.name
                else -> return@withState
            }

            binding.recyclerView.withModels {
                add(SectionHeaderModel().apply {
                    setKey("customerNameSection")
                    labelRes(R.string.customer_form_name_label)
                })

                add(CustomerNameItemModel().apply {
                    id("customerNameField")
                    setText(nameValue)
                    // The field is read-only exactly while customerRequest contains the
                    // NameRequired error.
                    readOnly(state.customerRequest.containsError(CustomerNameValidationError.NameRequired))
                    // Each change is sent to updateName, so the next invalidate reads the typed
                    // name back from state.
                    setOnChanged(viewModel::updateName)
                })

                add(SubmitButtonItemModel().apply {
                    setKey("customerSubmitButton")
                    setLabelId(R.string.common_save)
                    setOnClickListener(this@CustomerFormDialog::onSubmitClicked)
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withState(viewModel) { state ->
            when (state.mode) {
                is CustomerSelectionState.Mode.Creating -> {
                    // Only the create mode hides the delete button.
                    binding.deleteButton.visibility = View.GONE
                    binding.toolbar.setTitle(R.string.customer_form_title_create)
                }

                is CustomerSelectionState.Mode.Editing -> {
                    binding.toolbar.setTitle(R.string.customer_form_title_edit)
                }

                // Idle means no customer is being created or edited, so the sheet closes at once.
                CustomerSelectionState.Mode.Idle -> dismiss()
            }
        }

        with(binding) {
            // With no item animator, rebuilding the models on each state change does not animate
            // the rows.
            recyclerView.itemAnimator = null
            val subscriptionContainer = subscriptions
            subscriptionContainer.add(toolbar.navigationClicks().subscribe {
                dismiss()
            })
            subscriptionContainer.add(deleteButton.clicks().subscribe {
                viewModel.deleteCustomer()
            })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, whether from the toolbar, Idle mode or the system.
        viewModel.cancelEdit()
    }

    private fun onSubmitClicked() {
        viewModel.submit()
    }

    /**
     * The title is empty whenever the mode is neither Creating nor Editing.
     */
    override val title: String get() {
        return withState(viewModel) { state ->
            when (state.mode) {
                is CustomerSelectionState.Mode.Creating -> "CustomerCreateForm"
                is CustomerSelectionState.Mode.Editing -> "CustomerEditForm"
                else -> ""
            }
        }
    }
}
