/*
 * Screen contract for the time card clock, extending Navigator with one show method per section:
 * time card, break summary, a single break, the card state with an enabled flag and mapper, tasks
 * and the summary.
 */
package app.timecard.clock;

import app.notes.ui.BooleanPendingAction;
import app.notes.ui.NoteChangePendingAction;
import app.notes.ui.NoteItemPendingAction;

import app.timecard9.TimeCard;

import com.elvotec.crew.features.scheduling.presentation.model.ToggleMatcher;

import navigation.Navigator;

import app.clock.model.WorkFlowTrigger;
import app.clock.model.ClockEntry;

import timecard.ui.ResultMapper;

public interface TimeCardClockView extends Navigator {

    void showTimeCard(NoteChangePendingAction pendingAction);

    void showBreakSummary(NoteItemPendingAction pendingAction);

    void showTimeCardBreak(WorkFlowTrigger trigger, ClockEntry breakEntry);

    void showTimeCardState(TimeCard timeCard, boolean enabled, ResultMapper mapper);

    void showTasks(ToggleMatcher matcher);

    void showSummary(BooleanPendingAction pendingAction);
}
