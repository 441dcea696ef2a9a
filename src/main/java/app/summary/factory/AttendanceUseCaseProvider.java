/*
 * Adapts AttendanceUseCaseFactory to the generic ComponentFactory interface so a view model can be
 * created from a UiState. createFactoryProvider wraps a single adapter instance in a Dagger
 * provider.
 */
package app.summary.factory;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.Provider;

public final class AttendanceUseCaseProvider implements ComponentFactory {
    private final AttendanceUseCaseFactory delegateFactory;

    AttendanceUseCaseProvider(AttendanceUseCaseFactory attendanceUseCaseFactory) {
        this.delegateFactory = attendanceUseCaseFactory;
    }

    public static Provider createFactoryProvider(AttendanceUseCaseFactory attendanceUseCaseFactory) {
        // InstanceFactory hands back this same adapter on every get.
        return dagger.internal.InstanceFactory.create(new AttendanceUseCaseProvider(attendanceUseCaseFactory));
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        return createViewModel((EditGeofenceState) uiState);
    }

    public GeofenceSelectionViewModel createViewModel(EditGeofenceState editGeofenceState) {
        return this.delegateFactory.get(editGeofenceState);
    }
}
