/*
 * Shows a time card's log entries in a refreshable list, driven by a view model scoped to the
 * parent fragment. onCreate subscribes to the card and the logs request, and each change with a
 * non-null card is forwarded to the list component that onViewCreated registers in stateHolder.
 * Both onResume and pull-to-refresh call loadLogs.
 */
package com.elvotec.crew.timecards.presentation.logs

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.parentFragmentViewModel
import com.elvotec.core.presentation.component.RefreshableListComponent
import app.auth.model.StatefulModel as Async
import timber.log.Timber
import com.elvotec.core.presentation.mvvm.BaseFragment
import app.ui.binding.TimecardsFragmentLogsBinding
import app.timecard9.TimeCard
import app.timecard9.TimeCardLog
import app.timecard10.TimeCardState
import app.timecard10.TimeCardDetailViewModel as TimeCardViewModel
import timecard.ui.LogEntryItemModel

internal class LogsFragment :
    BaseFragment<TimecardsFragmentLogsBinding>(TimecardsFragmentLogsBinding::inflate) {

    private val viewModel: TimeCardViewModel by parentFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onEach(TimeCardState::timeCard, TimeCardState::logsRequest) { timeCard, logsRequest ->
            if (timeCard != null) {
                forwardModels(logsRequest, timeCard)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, not only on first display.
        viewModel.loadLogs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Until this runs, forwardModels finds no component, so an earlier state change is either
        // dropped after logging or thrown, depending on isStrict.
        stateHolder.add(
            RefreshableListComponent(
                binding = binding.refreshableList,
                onRefresh = viewModel::loadLogs
            )
        )
    }

    override fun invalidate() = Unit

    private fun forwardModels(
        logsRequest: Async<*>,
        card: TimeCard
    ) {
        val registry = stateHolder
        val componentClass = RefreshableListComponent::class
        // A missing component only fails hard when the registry is strict; otherwise it is logged.
        val component: RefreshableListComponent? = try {
            requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                "A component of ${componentClass.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            Timber.tag("ComponentRegistry").d(e)
            null
        }

        component?.render(logsRequest) {
            val logs = logsRequest.value as List<TimeCardLog>?

            logs?.forEachIndexed { index, log ->
                val item = LogEntryItemModel()
                // Ids join the card id and position, so card 7's third entry gets
                // "logEntryItem7-2" and ids stay distinct within one card's list.
                item.id("logEntryItem${card.id}-$index")
                item.setTimeCardLog(log)
                item.setEntryIndex(index)
                item.setTimeCardId(card.id)
                item.setTimeZone(card.timeZone)
                item.addTo(this)
            }

            // The lambda's result tells whether any rows were added, and a null or empty list
            // yields false.
            !logs.isNullOrEmpty()
        }
    }
}
