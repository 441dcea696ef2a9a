package app.notes2;

import app.auth.storage.EmployeeCache;
import app.noteapi.ConfigRef;

import ui.e_2;

public final class ChannelProvider implements e_2 {
  private final Gj.a_2 configRef;
  private final Gj.a_2 employeeCache;

  /**
   * Both parameters share one type, so swapping configRef and employeeCache still compiles but
   * miswires.
   */
  public ChannelProvider(Gj.a_2 configRef, Gj.a_2 employeeCache) {
    this.configRef = configRef;
    this.employeeCache = employeeCache;
  }

  public static ChannelProvider create(Gj.a_2 configRef, Gj.a_2 employeeCache) {
    return new ChannelProvider(configRef, employeeCache);
  }

  public static DeleteNoteUseCase createInstance(ConfigRef configRef, EmployeeCache employeeCache) {
    return new DeleteNoteUseCase(configRef, employeeCache);
  }

  @Override
  public DeleteNoteUseCase get() {
    // A new DeleteNoteUseCase is built on every call.
    return createInstance((ConfigRef)configRef.get(), (EmployeeCache)employeeCache.get());
  }
}
