/*
 * Builds PendingWorkFormSubmissionSync workers for WorkManager. Each worker gets a Context and
 * WorkerParameters supplied when it is created, plus a WorkFormStorage and a WorkFormApi read from
 * providers. This class is not a Dagger Factory, because the context and parameters come from the
 * caller. WorkerProvider holds one instance and calls get from createWorker. Each get reads both
 * providers again and constructs a new worker through newInstance.
 */
package app.di.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.jalbefen.WorkFormStorage;
import workform.api.WorkFormApi;

import com.elvotec.crew.features.jalbefen.submit.PendingWorkFormSubmissionSync;

import javax.inject.Provider;

public final class WorkerFactory {
  private final Provider<WorkFormStorage> workFormStorageProvider;

  private final Provider<WorkFormApi> workFormApiProvider;

  public WorkerFactory(Provider<WorkFormStorage> workFormStorageProvider,
      Provider<WorkFormApi> workFormApiProvider) {
    this.workFormStorageProvider = workFormStorageProvider;
    this.workFormApiProvider = workFormApiProvider;
  }

  public PendingWorkFormSubmissionSync get(Context context, WorkerParameters parameters) {
    return newInstance(context, parameters, workFormStorageProvider.get(), workFormApiProvider.get());
  }

  public static WorkerFactory create(Provider<WorkFormStorage> workFormStorageProvider,
      Provider<WorkFormApi> workFormApiProvider) {
    return new WorkerFactory(workFormStorageProvider, workFormApiProvider);
  }

  public static PendingWorkFormSubmissionSync newInstance(Context context, WorkerParameters parameters,
      WorkFormStorage workFormStorage, WorkFormApi workFormApi) {
    return new PendingWorkFormSubmissionSync(context, parameters, workFormStorage, workFormApi);
  }
}
