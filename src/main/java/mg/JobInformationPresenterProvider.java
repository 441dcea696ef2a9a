/*
 * Adapts JobInformationPresenterFactory to ComponentFactory, so a generic UiState yields a
 * JobInformationViewModel.
 */
package mg;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import com.elvotec.crew.organization.presentation.manageteam.jobinformation.JobInformationViewModel;
import com.elvotec.crew.organization.presentation.manageteam.jobinformation.MemberJobInformationState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class JobInformationPresenterProvider implements ComponentFactory {
    private final JobInformationPresenterFactory factory;

    JobInformationPresenterProvider(JobInformationPresenterFactory jobInformationPresenterFactory) {
        this.factory = jobInformationPresenterFactory;
    }

    public static Provider create(JobInformationPresenterFactory jobInformationPresenterFactory) {
        // The adapter is wrapped in InstanceFactory, so the returned Provider hands back this one
        // adapter every time.
        return InstanceFactory.create(new JobInformationPresenterProvider(jobInformationPresenterFactory));
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        // The cast throws ClassCastException for any UiState that is not a
        // MemberJobInformationState.
        return newPresenter((MemberJobInformationState) uiState);
    }

    public JobInformationViewModel newPresenter(MemberJobInformationState memberJobInformationState) {
        return this.factory.get(memberJobInformationState);
    }
}
