package app.notes2;

import app.noteapi.ConfigRef;

import ui.e_2;

public final class StoreProvider implements e_2 {
  private final Gj.a_2 configRef;

  public StoreProvider(Gj.a_2 configRef) {
    this.configRef = configRef;
  }

  public static StoreProvider create(Gj.a_2 configRef) {
    return new StoreProvider(configRef);
  }

  public static RemoveAttachmentUseCase createInstance(ConfigRef configRef) {
    return new RemoveAttachmentUseCase(configRef);
  }

  @Override
  public RemoveAttachmentUseCase get() {
    // configRef.get() runs on every call, and a fresh RemoveAttachmentUseCase is returned each
    // time.
    return createInstance((ConfigRef)configRef.get());
  }
}
