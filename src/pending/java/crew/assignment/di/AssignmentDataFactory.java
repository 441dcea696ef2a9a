package crew.assignment.di;

import Gj.a_2;

import app.callbacks2.ResultListener;
import app.camera.CameraAccessGate;
import app.clockin.OnboardingPrefs;

/**
 * Builds a SelfieIntroViewModel per state; dependencies are looked up anew on every get().
 */
public final class AssignmentDataFactory {
    private final a_2 assignmentRepository;
    private final a_2 crewRepository;
    private final a_2 settingsRepository;

    /**
     * Order must match createAssignmentData: CameraAccessGate, OnboardingPrefs, then
     * ResultListener. A mismatch fails at runtime in get() with ClassCastException.
     */
    public AssignmentDataFactory(a_2 provider, a_2 provider2, a_2 provider3) {
        this.assignmentRepository = provider;
        this.crewRepository = provider2;
        this.settingsRepository = provider3;
    }

    public static AssignmentDataFactory create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new AssignmentDataFactory(provider, provider2, provider3);
    }

    public static SelfieIntroViewModel createAssignmentData(SelfieIntroState selfieIntroState, CameraAccessGate cameraAccessGate, OnboardingPrefs onboardingPrefs, ResultListener resultListener) {
        return new SelfieIntroViewModel(selfieIntroState, cameraAccessGate, onboardingPrefs, resultListener);
    }

    public SelfieIntroViewModel get(SelfieIntroState selfieIntroState) {
        return createAssignmentData(selfieIntroState, (CameraAccessGate) this.assignmentRepository.get(), (OnboardingPrefs) this.crewRepository.get(), (ResultListener) this.settingsRepository.get());
    }
}
