/*
 * Supplies PhotoUploadUseCase instances through Dagger's Factory interface, resolving the
 * ImageUploader provider anew on each get call and wrapping the result in a new use case.
 */
package app.notes2;

import app.cache.ImageUploader;

import dagger.internal.Factory;

public final class ListenerProvider implements Factory {
  private final javax.inject.Provider imageUploader;

  public ListenerProvider(javax.inject.Provider imageUploader) {
    this.imageUploader = imageUploader;
  }

  public static ListenerProvider create(javax.inject.Provider imageUploader) {
    return new ListenerProvider(imageUploader);
  }

  public static PhotoUploadUseCase createInstance(ImageUploader imageUploader) {
    return new PhotoUploadUseCase(imageUploader);
  }

  @Override
  public PhotoUploadUseCase get() {
    // No instance is cached, so each call returns a separate use case.
    return createInstance((ImageUploader)imageUploader.get());
  }
}
