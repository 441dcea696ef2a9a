/*
 * Builds a SelfieIntroViewModel from a SelfieIntroState supplied by the caller and three
 * dependencies taken from providers. get fetches one value from each provider on every call and
 * passes them to the static createAssignmentData, which only calls the constructor.
 */
package crew.assignment.di;

import javax.inject.Provider;

import app.callbacks2.ResultListener;
import app.camera.access.CameraAccessGate;
import app.clockin.OnboardingPrefs;

public final class AssignmentDataFactory {
    /**
     * The casts in get show what each yields: assignmentRepository the CameraAccessGate,
     * crewRepository the OnboardingPrefs, settingsRepository the ResultListener.
     */
    private final Provider assignmentRepository;
    private final Provider crewRepository;
    private final Provider settingsRepository;

    public AssignmentDataFactory(Provider provider, Provider provider2, Provider provider3) {
        this.assignmentRepository = provider;
        this.crewRepository = provider2;
        this.settingsRepository = provider3;
    }

    public static AssignmentDataFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new AssignmentDataFactory(provider, provider2, provider3);
    }

    public static SelfieIntroViewModel createAssignmentData(SelfieIntroState selfieIntroState, CameraAccessGate cameraAccessGate, OnboardingPrefs onboardingPrefs, ResultListener resultListener) {
        return new SelfieIntroViewModel(selfieIntroState, cameraAccessGate, onboardingPrefs, resultListener);
    }

    public SelfieIntroViewModel get(SelfieIntroState selfieIntroState) {
        // Argument order must match the constructor; a provider of the wrong type fails here with
        // ClassCastException.
        return createAssignmentData(selfieIntroState, (CameraAccessGate) this.assignmentRepository.get(), (OnboardingPrefs) this.crewRepository.get(), (ResultListener) this.settingsRepository.get());
    }
}
