/*
 * Builds a fresh CreateNoteUseCase on each get call by resolving a ConfigRef and an EmployeeCache
 * from the two providers handed to the constructor or to create.
 */
package app.notes2;

import app.auth.storage.EmployeeCache;
import app.note.repository.ConfigRef;

import dagger.internal.Factory;

public final class ClientProvider implements Factory {
  private final javax.inject.Provider configRef;
  private final javax.inject.Provider employeeCache;

  public ClientProvider(javax.inject.Provider configRef, javax.inject.Provider employeeCache) {
    this.configRef = configRef;
    this.employeeCache = employeeCache;
  }

  public static ClientProvider create(javax.inject.Provider configRef, javax.inject.Provider employeeCache) {
    return new ClientProvider(configRef, employeeCache);
  }

  /**
   * Static path for code that already holds both dependencies; get delegates here after resolving
   * and casting the providers, so construction lives in one place.
   */
  public static CreateNoteUseCase createInstance(ConfigRef configRef, EmployeeCache employeeCache) {
    return new CreateNoteUseCase(configRef, employeeCache);
  }

  @Override
  public CreateNoteUseCase get() {
    return createInstance((ConfigRef)configRef.get(), (EmployeeCache)employeeCache.get());
  }
}
