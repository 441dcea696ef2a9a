package app.notes2;

import app.auth.storage.EmployeeCache;
import app.noteapi.ConfigRef;

import ui.e_2;

public final class ClientProvider implements e_2 {
  private final Gj.a_2 configRef;
  private final Gj.a_2 employeeCache;

  /**
   * Both parameters share one type, so their order matters; swapping them still compiles.
   */
  public ClientProvider(Gj.a_2 configRef, Gj.a_2 employeeCache) {
    this.configRef = configRef;
    this.employeeCache = employeeCache;
  }

  public static ClientProvider create(Gj.a_2 configRef, Gj.a_2 employeeCache) {
    return new ClientProvider(configRef, employeeCache);
  }

  public static CreateNoteUseCase createInstance(ConfigRef configRef, EmployeeCache employeeCache) {
    return new CreateNoteUseCase(configRef, employeeCache);
  }

  @Override
  public CreateNoteUseCase get() {
    // Builds a new CreateNoteUseCase on every call.
    return createInstance((ConfigRef)configRef.get(), (EmployeeCache)employeeCache.get());
  }
}
