package app.notes2;

import app.noteapi.ConfigRef;

import ui.e_2;

public final class CacheProvider implements e_2 {
  private final Gj.a_2 configRef;

  public CacheProvider(Gj.a_2 configRef) {
    this.configRef = configRef;
  }

  public static CacheProvider create(Gj.a_2 configRef) {
    return new CacheProvider(configRef);
  }

  public static DownloadAttachmentUseCase createInstance(ConfigRef configRef) {
    return new DownloadAttachmentUseCase(configRef);
  }

  @Override
  public DownloadAttachmentUseCase get() {
    // configRef.get() runs on every call, and a fresh DownloadAttachmentUseCase is returned each
    // time.
    return createInstance((ConfigRef)configRef.get());
  }
}
