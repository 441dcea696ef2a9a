/*
 * Implements WorkerCreator by forwarding createWorker to WorkerFactory.get, so the worker receives
 * the given context and parameters plus the dependencies from the providers. create wraps one
 * instance in an InstanceFactory, so Dagger returns that same creator every time.
 */
package app.di.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.factory.WorkerCreator;

import com.elvotec.crew.features.jalbefen.submit.PendingWorkFormSubmissionSync;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class WorkerProvider implements WorkerCreator {
  private final WorkerFactory workerFactory;

  WorkerProvider(WorkerFactory workerFactory) {
    this.workerFactory = workerFactory;
  }

  public static Provider create(WorkerFactory workerFactory) {
    WorkerProvider factoryProvider = new WorkerProvider(workerFactory);
    return InstanceFactory.create(factoryProvider);
  }

  @Override
  public PendingWorkFormSubmissionSync createWorker(Context context, WorkerParameters parameters) {
    return workerFactory.get(context, parameters);
  }
}
