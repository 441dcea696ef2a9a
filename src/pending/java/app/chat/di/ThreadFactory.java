/*
 * Builds a ThreadViewModel from a ThreadState supplied by the caller, plus an EmployeeCache and a
 * Navigator taken from providers. createThread calls get() on both providers on every call and
 * hands the state and the results to newInstance, which runs the constructor, so each call returns
 * a new view model.
 */
package app.chat.di;

import javax.inject.Provider;

import app.auth.storage.EmployeeCache;

import routing.Navigator;

public final class ThreadFactory {
  private final Provider<EmployeeCache> threadProvider;

  private final Provider<Navigator> messageProvider;

  public ThreadFactory(Provider<EmployeeCache> threadProvider,
      Provider<Navigator> messageProvider) {
    this.threadProvider = threadProvider;
    this.messageProvider = messageProvider;
  }

  public static ThreadFactory create(Provider<EmployeeCache> threadProvider,
      Provider<Navigator> messageProvider) {
    return new ThreadFactory(threadProvider, messageProvider);
  }

  public static ThreadViewModel newInstance(ThreadState message, EmployeeCache thread,
      Navigator router) {
    return new ThreadViewModel(message, thread, router);
  }

  public ThreadViewModel createThread(ThreadState message) {
    return newInstance(message, threadProvider.get(), messageProvider.get());
  }
}
