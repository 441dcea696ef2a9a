package app.chat.di;

import Gj.a_2;

import app.auth.storage.EmployeeCache;

import routing.Navigator;

/**
 * The ThreadState is supplied per call; the EmployeeCache and Navigator are read from providers
 * each time.
 */
public final class ThreadFactory {
  private final a_2<EmployeeCache> threadProvider;

  private final a_2<Navigator> messageProvider;

  public ThreadFactory(a_2<EmployeeCache> threadProvider,
      a_2<Navigator> messageProvider) {
    this.threadProvider = threadProvider;
    this.messageProvider = messageProvider;
  }

  public static ThreadFactory create(a_2<EmployeeCache> threadProvider,
      a_2<Navigator> messageProvider) {
    return new ThreadFactory(threadProvider, messageProvider);
  }

  /**
   * The message state comes first, then thread and router, matching ThreadViewModel's constructor.
   */
  public static ThreadViewModel newInstance(ThreadState message, EmployeeCache thread,
      Navigator router) {
    return new ThreadViewModel(message, thread, router);
  }

  public ThreadViewModel createThread(ThreadState message) {
    return newInstance(message, threadProvider.get(), messageProvider.get());
  }
}
