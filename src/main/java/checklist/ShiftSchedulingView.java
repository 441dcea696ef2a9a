/*
 * View contract for shift scheduling that extends Navigator. Most of its show calls take the data
 * to display together with a matcher or model object that goes with it. notifyTaskChanged passes a
 * single boolean flag. The sets and lists are raw types, so the compiler does not check their
 * element types.
 */
package checklist;

import app.access.Organization;
import app.forms.LocationSearchParams;

import com.elvotec.crew.features.scheduling.presentation.model.BooleanMatcher;
import com.elvotec.crew.features.scheduling.presentation.model.LabelChangeMatcher;
import com.elvotec.crew.features.scheduling.presentation.model.LabelIdMatcher;
import com.elvotec.crew.features.scheduling.presentation.model.OrgIdModel;
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection;
import com.elvotec.crew.features.scheduling.presentation.model.RecurringOptionsArgs;
import com.elvotec.crew.features.scheduling.presentation.model.SetDataModel;
import com.elvotec.crew.features.scheduling.presentation.model.TaskBulkActionMode;
import com.elvotec.crew.features.scheduling.presentation.model.TaskChangeMatcher;
import com.elvotec.crew.features.scheduling.presentation.model.TaskIdMatcher;
import com.elvotec.crew.features.scheduling.presentation.model.TaskGroup;

import app.navigation.Navigator;

import recurrence.CheckList;
import recurrence.Label;
import recurrence.Task;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface ShiftSchedulingView extends Navigator {
    void showBanner(LocationSearchParams locationSearchParams);

    void showDay(int i, Organization organization, Date date, TaskIdMatcher taskIdMatcher);

    void showEmployee(Label label, LabelChangeMatcher labelChangeMatcher);

    void showError(LabelIdMatcher labelIdMatcher);

    void showFilter(RecurringOptionsArgs recurringOptionsArgs);

    void showPublished(Task task, TaskChangeMatcher taskChangeMatcher);

    /**
     * Takes one set with a SetDataModel, while showShifts takes a list, a set and the same model
     * type.
     */
    void showSelectedShifts(Set set, SetDataModel setDataModel);

    void showSelection(Set set, OrgSelection orgSelection);

    void showShiftDetails(TaskGroup taskListFilter, OrgIdModel orgIdModel);

    void showShiftEdit(Organization organization, Task task, CheckList checkList, TaskIdMatcher taskIdMatcher);

    void showShiftList(TaskBulkActionMode taskBulkActionMode, BooleanMatcher booleanMatcher);

    /**
     * Receives a list and a set together, so callers must supply both even when only one of them
     * changed.
     */
    void showShifts(List list, Set set, SetDataModel setDataModel);

    void showTimeCard(Task task, TaskChangeMatcher taskChangeMatcher);

    /**
     * Only a flag is passed, so the view learns whether a task changed but not which task.
     */
    void notifyTaskChanged(boolean changed);
}
