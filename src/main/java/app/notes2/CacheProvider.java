/*
 * Supplies DownloadAttachmentUseCase instances through Dagger's Factory interface: each get call
 * pulls a ConfigRef from the held provider and builds a new use case from it.
 */
package app.notes2;

import app.note.repository.ConfigRef;

import dagger.internal.Factory;

public final class CacheProvider implements Factory {
  private final javax.inject.Provider configRef;

  public CacheProvider(javax.inject.Provider configRef) {
    this.configRef = configRef;
  }

  public static CacheProvider create(javax.inject.Provider configRef) {
    return new CacheProvider(configRef);
  }

  public static DownloadAttachmentUseCase createInstance(ConfigRef configRef) {
    return new DownloadAttachmentUseCase(configRef);
  }

  @Override
  public DownloadAttachmentUseCase get() {
    // The provider is resolved on every call, and no instance is kept here between calls.
    return createInstance((ConfigRef)configRef.get());
  }
}
