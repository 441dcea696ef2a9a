package app.notes2;

import app.auth.storage.EmployeeCache;
import app.noteapi.ConfigRef;

import ui.e_2;

public final class RepositoryProvider implements e_2 {
  private final Gj.a_2 configRef;
  private final Gj.a_2 employeeCache;

  /**
   * Both parameters share one type, so their order matters; swapping them still compiles.
   */
  public RepositoryProvider(Gj.a_2 configRef, Gj.a_2 employeeCache) {
    this.configRef = configRef;
    this.employeeCache = employeeCache;
  }

  public static RepositoryProvider create(Gj.a_2 configRef, Gj.a_2 employeeCache) {
    return new RepositoryProvider(configRef, employeeCache);
  }

  public static UpdateNoteUseCase createInstance(ConfigRef configRef, EmployeeCache employeeCache) {
    return new UpdateNoteUseCase(configRef, employeeCache);
  }

  @Override
  public UpdateNoteUseCase get() {
    // Builds a new UpdateNoteUseCase on every call.
    return createInstance((ConfigRef)configRef.get(), (EmployeeCache)employeeCache.get());
  }
}
