package com.elvotec.crew.rulegroups.presentation.edit

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.common.clicks
import app.common.navigationClicks
import app.rulegroup.edit.RuleGroupEditViewModel
import app.rulegroup.edit.RuleGroupState
import app.rulegroup.models.RuleGroupValidationError
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.model.containsError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.RulegroupsFragmentRuleGroupBinding

/** A time-clock rule group's screen (opened by RuleGroupScreen): its name and workers, saved or deleted through [RuleGroupEditViewModel]. */
class RuleGroupFragment : BaseFragment<RulegroupsFragmentRuleGroupBinding>(RulegroupsFragmentRuleGroupBinding::inflate) {

    private val viewModel: RuleGroupEditViewModel by fragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        if (state.isLocalRequestExecuting) showLoader() else hideLoader()
        binding.toolbar.title = state.ruleGroupName
        if (binding.ruleGroupName.text.toString() != state.ruleGroupName) binding.ruleGroupName.setText(state.ruleGroupName)
        binding.ruleGroupName.error = getString(R.string.rule_group_name_required).takeIf { containsError(state.updateRequest, RuleGroupValidationError.NameRequired) }
        val workers = state.selectedEmployeeIds.size
        binding.ruleGroupWorkers.text = resources.getQuantityString(R.plurals.employees_count, workers, workers)
        binding.ruleGroupSave.isEnabled = state.pendingUpdate != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onAsync(RuleGroupState::fetchRequest, UniqueOnly("fetchError"), onFail = { handleError(it, viewModel::loadRuleGroup) })
        viewModel.onAsync(RuleGroupState::updateRequest, UniqueOnly("updateError"), onFail = { if (it !is FormValidationError) handleError(it, viewModel::saveRuleGroup) })
        viewModel.onAsync(RuleGroupState::deleteRequest, UniqueOnly("deleteError"), onFail = { handleError(it) }, onSuccess = { viewModel.resetState() })
        viewModel.bindPendingActions()
        setBackPressHandler(viewModel::resetState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ruleGroupName.doAfterTextChanged { text -> withState(viewModel) { if (it.ruleGroupName != text.toString()) viewModel.setRuleGroupName(text.toString()) } }
        disposables += binding.toolbar.navigationClicks().subscribe { viewModel.resetState() }
        disposables += binding.ruleGroupWorkers.clicks().subscribe { viewModel.syncWorkers() }
        disposables += binding.ruleGroupSave.clicks().subscribe { viewModel.saveRuleGroup() }
        disposables += binding.ruleGroupDelete.clicks().subscribe { viewModel.requestDeleteRuleGroup() }
    }
}
