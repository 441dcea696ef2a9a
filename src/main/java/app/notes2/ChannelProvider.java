/*
 * Builds a fresh DeleteNoteUseCase on each get call by resolving a ConfigRef and an EmployeeCache
 * from the two providers handed to the constructor or to create.
 */
package app.notes2;

import app.auth.storage.EmployeeCache;
import app.note.repository.ConfigRef;

import dagger.internal.Factory;

public final class ChannelProvider implements Factory {
  private final javax.inject.Provider configRef;
  private final javax.inject.Provider employeeCache;

  public ChannelProvider(javax.inject.Provider configRef, javax.inject.Provider employeeCache) {
    this.configRef = configRef;
    this.employeeCache = employeeCache;
  }

  public static ChannelProvider create(javax.inject.Provider configRef, javax.inject.Provider employeeCache) {
    return new ChannelProvider(configRef, employeeCache);
  }

  /**
   * Static path for code that already holds both dependencies; get delegates here after resolving
   * and casting the providers, so construction lives in one place.
   */
  public static DeleteNoteUseCase createInstance(ConfigRef configRef, EmployeeCache employeeCache) {
    return new DeleteNoteUseCase(configRef, employeeCache);
  }

  @Override
  public DeleteNoteUseCase get() {
    return createInstance((ConfigRef)configRef.get(), (EmployeeCache)employeeCache.get());
  }
}
