package app.notes2;

import app.cache.ImageUploader;

import ui.e_2;

public final class ListenerProvider implements e_2 {
  private final Gj.a_2 imageUploader;

  public ListenerProvider(Gj.a_2 imageUploader) {
    this.imageUploader = imageUploader;
  }

  public static ListenerProvider create(Gj.a_2 imageUploader) {
    return new ListenerProvider(imageUploader);
  }

  public static PhotoUploadUseCase createInstance(ImageUploader imageUploader) {
    return new PhotoUploadUseCase(imageUploader);
  }

  @Override
  public PhotoUploadUseCase get() {
    // Resolves imageUploader on every call; the cast throws ClassCastException if it yields
    // another type.
    return createInstance((ImageUploader)imageUploader.get());
  }
}
