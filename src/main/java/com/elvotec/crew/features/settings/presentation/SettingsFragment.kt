/*
 * Shows the settings screen as an Epoxy list built from the view model's state, and turns row
 * clicks into view-model calls. Each time the state changes, invalidate rebuilds the list from
 * settingList and picks a builder for each row kind. Option clicks pass through onOptionClicked,
 * which handles organization switching, the help article and the logout confirmation itself and
 * forwards every other option. The OrganizationPicker must be registered in onViewCreated before a
 * SwitchOrganization click can open it.
 */
package com.elvotec.crew.features.settings.presentation

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SettingsFragmentSettingsBinding
import com.elvotec.crew.features.settings.presentation.model.SettingsOption
import com.elvotec.crew.features.settings.presentation.model.LegalLink
import com.elvotec.crew.features.settings.presentation.model.SettingsRow
import com.elvotec.crew.features.settings.presentation.model.settingOption
import com.elvotec.crew.features.settings.presentation.model.settingText
import com.elvotec.crew.features.settings.presentation.model.settingTextLink
import app.common.navigationClicks
import app.di.presenter2.SettingsState
import app.di.presenter2.SettingsViewModel
import app.common.showAlert
import components.sectionHeader
import app.core.device.openUrlFromResource
import organization.OrganizationPicker

class SettingsFragment : BaseFragment<SettingsFragmentSettingsBinding>(SettingsFragmentSettingsBinding::inflate) {
    private val viewModel: SettingsViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lambda is the failure callback for the logout request, and UniqueOnly with this key
        // delivers each failure only once. A retry sends Logout straight to the view model, so the
        // open time card prompt is not shown again.
        viewModel.onAsync(SettingsState::logoutRequest, UniqueOnly("logoutError"), {
            handleError(it) { viewModel.onOptionClicked(SettingsOption.Logout) }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker is registered on every view creation, so onOptionClicked finds it with
        // stateHolder.component.
        stateHolder.addComponent(OrganizationPicker(this) { viewModel.onEmployeeSelected(it.infoId) })
        // Back navigation from the toolbar only resets state, and the subscription is kept in the
        // fragment's disposables.
        disposables.add(binding.toolbar.navigationClicks().subscribe { viewModel.resetState() })
    }

    private fun onOptionClicked(option: SettingsOption) {
        when (option) {
            SettingsOption.SwitchOrganization -> {
                // If no picker is registered or the profile is still null, the click is dropped
                // silently.
                val picker = stateHolder.component<OrganizationPicker>() ?: return
                val state = currentState(viewModel)
                val profile = state.profile ?: return
                // The picker's selection comes back through the callback registered in
                // onViewCreated, which passes its infoId to onEmployeeSelected.
                picker.show(profile.uniqueEmployees, state.currentEmployee)
            }
            SettingsOption.Article -> requireContext().openUrlFromResource(R.string.settings_hc)
            SettingsOption.Logout -> {
                // An open time card needs a confirmation before logging out
                if (currentState(viewModel).hasTimeCard) {
                    showAlert {
                        setTitle(R.string.settings_logout_alert_title)
                        setMessage(R.string.settings_logout_alert_message)
                        // The negative button carries on with the logout, while the positive
                        // button only calls resetState.
                        setNegativeButton(R.string.settings_logout_alert_negative) { _, _ ->
                            viewModel.onOptionClicked(option)
                        }
                        setPositiveButton(R.string.settings_logout_alert_positive) { _, _ ->
                            viewModel.resetState()
                        }
                    }
                } else {
                    viewModel.onOptionClicked(option)
                }
            }
            else -> viewModel.onOptionClicked(option)
        }
    }

    override fun invalidate() {
        withState(viewModel) {
            // The loader shows while isLogout is true; all other states hide it.
            when {
                // While logout runs the loader shows, and the models below are still rebuilt.
                it.isLogout -> showLoader()
                else -> hideLoader()
            }

            // All models are rebuilt on every invalidate. Headers and options are keyed by their
            // label resource, and text rows by their position; for example, the row at index 3
            // gets the id "itemText_3".
            binding.recycler.withModels {
                it.settingList.forEachIndexed { index, item ->
                    when(item) {
                        is SettingsRow.GroupTitle -> buildSectionHeader(item.group.titleResId)
                        is SettingsRow.OptionRow -> buildOptionItem(item.option)
                        is SettingsRow.TextRow ->
                            buildTextItem("itemText_$index", item, viewModel::resetDeveloperSettings)
                        is SettingsRow.TextLinkRow -> buildTextLinkItem(item.link)
                    }
                }
            }
        }
    }

    /**
     * The title resource is used both as the model id and as the displayed text.
     */
    private fun EpoxyController.buildSectionHeader(labelId: Int) = sectionHeader {
        id(labelId)
        infoRes(labelId)
    }

    private fun EpoxyController.buildOptionItem(item: SettingsOption) = settingOption {
        id(item.labelId)
        option(item)
        // Option clicks go through the fragment first, so the cases it handles itself run before
        // anything reaches the view model.
        onClick(::onOptionClicked)
    }

    private fun EpoxyController.buildTextLinkItem(item: LegalLink) = settingTextLink {
        id(item.labelId)
        link(item)
        // Unlike options, link clicks go straight to the view model.
        onClick(viewModel::onTextLinkClicked)
    }

    private fun EpoxyController.buildTextItem(id: String, row: SettingsRow.TextRow, onClick: () -> Unit) = settingText {
        id(id)
        text(row.text)
        onClick(onClick)
    }
}
