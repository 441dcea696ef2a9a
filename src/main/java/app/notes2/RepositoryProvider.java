/*
 * Builds a fresh UpdateNoteUseCase on each get call by resolving a ConfigRef and an EmployeeCache
 * from the two providers handed to the constructor or to create.
 */
package app.notes2;

import app.auth.storage.EmployeeCache;
import app.note.repository.ConfigRef;

import dagger.internal.Factory;

public final class RepositoryProvider implements Factory {
  private final javax.inject.Provider configRef;
  private final javax.inject.Provider employeeCache;

  public RepositoryProvider(javax.inject.Provider configRef, javax.inject.Provider employeeCache) {
    this.configRef = configRef;
    this.employeeCache = employeeCache;
  }

  public static RepositoryProvider create(javax.inject.Provider configRef, javax.inject.Provider employeeCache) {
    return new RepositoryProvider(configRef, employeeCache);
  }

  /**
   * Static path for code that already holds both dependencies; get delegates here after resolving
   * and casting the providers, so construction lives in one place.
   */
  public static UpdateNoteUseCase createInstance(ConfigRef configRef, EmployeeCache employeeCache) {
    return new UpdateNoteUseCase(configRef, employeeCache);
  }

  @Override
  public UpdateNoteUseCase get() {
    return createInstance((ConfigRef)configRef.get(), (EmployeeCache)employeeCache.get());
  }
}
