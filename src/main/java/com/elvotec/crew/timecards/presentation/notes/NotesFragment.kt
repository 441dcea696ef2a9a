package com.elvotec.crew.timecards.presentation.notes

import android.os.Bundle
import android.view.View
import app.auth.model.AddNewItemModel
import app.note.model.Note
import app.timecard10.TimeCardDetailViewModel
import app.timecard10.TimeCardState
import app.ui.binding.TimecardsFragmentLogsBinding
import com.airbnb.mvrx.parentFragmentViewModel
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import timecard.ui.LogActionItemModel

/**
 * The notes tab of a time card (TimecardTab.Notes): the card's notes, newest first, and a row that
 * adds a note; a note's row opens it to edit or delete. It shares the time card screen's view model, which loads the notes.
 */
class NotesFragment : BaseFragment<TimecardsFragmentLogsBinding>(TimecardsFragmentLogsBinding::inflate) {

    private val viewModel: TimeCardDetailViewModel by parentFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onEach(TimeCardState::timeCard, TimeCardState::notesRequest) { timeCard, notesRequest ->
            if (timeCard != null) {
                stateHolder.component<RefreshableListComponent>()?.render(notesRequest) {
                    (notesRequest.value as List<*>?)?.filterIsInstance<Note>()?.forEach { note ->
                        NoteRow { viewModel.onNoteSubmitted(note) }.setAction(note.description).apply { id("note${note.id}") }.addTo(this)
                    }
                    AddNewItemModel().key("addTimeCardNote").buttonTextRes(R.string.timecard_add_note)
                        .onClick(viewModel::onAddNoteClicked).addTo(this)
                    true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadNotes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHolder.add(RefreshableListComponent(binding.refreshableList, onRefresh = viewModel::loadNotes))
    }

    override fun invalidate() = Unit
}

/** A note's row: its text, opening the note when tapped. */
private class NoteRow(private val open: () -> Unit) : LogActionItemModel() {
    override fun bind(holder: viewbinding.BindingHolder) {
        super.bind(holder)
        holder.binding.root.setOnClickListener { open() }
    }
}
