package app.notes2;

import app.note.repository.ConfigRef;

import dagger.internal.Factory;

public final class StoreProvider implements Factory {
  private final javax.inject.Provider configRef;

  public StoreProvider(javax.inject.Provider configRef) {
    this.configRef = configRef;
  }

  public static StoreProvider create(javax.inject.Provider configRef) {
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
