/*
 * Provider that builds a fresh WorkingTimeCardsCache on every get, passing it the EmployeeCache
 * the stored provider returns at that moment. newInstance does the same from a cache the caller
 * already holds.
 */
package app.pagecache;

import app.auth.storage.EmployeeCache;

import javax.inject.Provider;

public final class ConfigProvider implements Provider<WorkingTimeCardsCache> {
  private final inject.Provider provider;

  public ConfigProvider(inject.Provider provider) {
    this.provider = provider;
  }

  public static ConfigProvider create(inject.Provider provider) {
    return new ConfigProvider(provider);
  }

  public static WorkingTimeCardsCache newInstance(EmployeeCache userStore) {
    return new WorkingTimeCardsCache(userStore);
  }

  @Override
  public WorkingTimeCardsCache get() {
    return newInstance((EmployeeCache) provider.get());
  }
}
