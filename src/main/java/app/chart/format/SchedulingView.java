/*
 * Contract a scheduling screen implements: it extends Navigator and adds void methods for showing
 * content, dialogs, errors, banners and snackbars, updating or scrolling rows, and setting
 * selections, filters and lists. Callers push state in through typed key and parcelable objects
 * and get nothing back. The interface declares no required order between these calls.
 */
package app.chart.format;

import java.util.List;
import java.util.Set;

import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection;

import app.navigation.Navigator;

import app.activity.ProjectActivity;
import app.activity.ProjectDetail;
import app.activity.ProjectFeedInfo;
import app.activity.ProjectLocation;
import app.activity.ReportFilter;

import app.access.Organization;

import app.forms.CostCodeExclusion;
import app.forms.ItemSelection;
import app.forms.ProjectSearchParams;
import app.forms.SearchRequest;
import app.forms.SelectionIdParcelable;
import app.forms.SelectionState;

import app.projects.ui.ConstantTrueFlag;
import app.projects.ui.DateRangeKey;
import app.projects.ui.EntityIdKey;
import app.projects.ui.FlagKey;
import app.projects.ui.FlagParcelable;
import app.projects.ui.GeofenceKey;
import app.projects.ui.ListKey;
import app.projects.ui.ProjectChangeKey;
import app.projects.ui.ProjectDetailKey;
import app.projects.ui.ProjectDetailKey2;
import app.projects.ui.ProjectSelectionKey;
import app.projects.ui.SetMatchKey;
import app.projects.ui.TrueFlag;

public interface SchedulingView extends Navigator {
    void bindRow(Organization organization, EntityIdKey shift);

    void hideLoading();

    void navigate(DateRangeKey key);

    void onDateChanged(int position, ConstantTrueFlag projectSummary);

    void scrollTo(int first, int second);

    /**
     * projectDetail is a raw Set, so its element type is not checked at compile time.
     */
    void selectItems(int position, Set projectDetail, FlagKey employee);

    /**
     * set is a raw Set; its elements go unchecked, as in setSelection and updateModel.
     */
    void setFilters(Set set, FlagParcelable document);

    void setSelection(Set set, SelectionIdParcelable cost);

    void showBanner(SearchRequest projectSummary);

    void showConflict(ItemSelection shift);

    void showCostCodeList(ProjectDetail projectDetail, ProjectChangeKey projectFeedInfo);

    void showDialog(ProjectSelectionKey timecards);

    void showEmployee(ProjectDetailKey2 confirm);

    void showError(SelectionState throwable);

    void showFilter(ProjectActivity.ActivityDetails timeCardFilterType);

    /**
     * list and set are raw types, and position is a plain int with no declared range, so the
     * caller must pass values the implementation accepts.
     */
    void showPreview(List list, Set set, int position, SetMatchKey obroNixSelection);

    void showReport(ReportFilter entry, ProjectDetailKey key);

    void showShiftDetail(TrueFlag destination);

    void showSnackbar(ProjectSearchParams searchResult);

    void showTitle(ProjectDetail projectDetail);

    void showWorkSiteSelector(CostCodeExclusion bulkUpdateCriteria);

    /**
     * This is a raw List like showPreview's; the element type is left to the caller and
     * implementation to agree on.
     */
    void submitList(List list, ListKey forms);

    void updateModel(Set selectedItems, OrgSelection organizations);

    void updateRow(int position, ProjectFeedInfo schedulingUiModel);

    /**
     * Both arguments are typed objects; nothing here limits which may be null.
     */
    void updateSchedule(ProjectLocation costCodeInfo, GeofenceKey costCodeSelectionUiModel);
}
