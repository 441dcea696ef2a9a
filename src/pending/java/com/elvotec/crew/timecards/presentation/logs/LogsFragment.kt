package com.elvotec.crew.timecards.presentation.logs

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.parentFragmentViewModel
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.model.Async
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.TimecardsFragmentLogsBinding
import app.timecard9.TimeCard
import app.timecard9.TimeCardLog
import app.timecard10.TimeCardState
import com.elvotec.crew.timecards.presentation.TimeCardViewModel
import timecard.ui.LogEntryItemModel

internal class LogsFragment :
    BaseFragment<TimecardsFragmentLogsBinding>(TimecardsFragmentLogsBinding::inflate) {

    private val viewModel: TimeCardViewModel by parentFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs again whenever either the time card or the logs request changes; nothing is
        // forwarded until a time card exists.
        viewModel.onEach(TimeCardState::timeCard, TimeCardState::logsRequest) { timeCard, logsRequest ->
            if (timeCard != null) {
                forwardModels(logsRequest, timeCard)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads logs on every resume, not only on first creation.
        viewModel.reloadTimeCardLogs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        componentRegistry.add(
            RefreshableListComponent(
                binding = binding.refreshableList,
                onRefresh = viewModel::reloadTimeCardLogs
            )
        )
    }

    override fun invalidate() = Unit

    private fun forwardModels(
        logsRequest: Async<List<TimeCardLog>>,
        card: TimeCard
    ) {
        val registry = componentRegistry
        val componentClass = RefreshableListComponent::class
        // A missing component only fails hard when the registry is strict; otherwise it is logged.
        val component: RefreshableListComponent? = try {
            // A missing entry or one of another type both become null here and then an exception.
            requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                "A component of ${componentClass.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            dl.a_2.a.u("ComponentRegistry").d(e)
            null
        }

        component?.withModels(logsRequest) {
            val logs: List<TimeCardLog>? = logsRequest.value

            logs?.forEachIndexed { index, log ->
                val item = LogEntryItemModel()
                // Ids combine card id and position, so each row is unique within one card.
                item.id("logEntryItem${card.id}-$index")
                item.log(log)
                item.entryIndex(index)
                item.timeCardId(card.id)
                item.timeZone(card.timeZone)
                add(item)
            }

            // False both while logs are unavailable (null) and when the list is empty.
            !logs.isNullOrEmpty()
        }
    }
}
