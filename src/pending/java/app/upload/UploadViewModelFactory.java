package app.upload;

import analytics.EventSink2;
import app.paging.PagedDataSource;
import app.jalbefen.WorkFormStorage;
import ui.e_2;

/**
 * Builds a fresh WorkFormRepository on every get() call from four providers.
 */
public final class UploadViewModelFactory implements e_2 {
  private final Gj.a_2 providerA;

  private final Gj.a_2 providerB;

  private final Gj.a_2 providerC;

  private final Gj.a_2 providerD;

  public UploadViewModelFactory(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2, Gj.a_2 p3) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
    this.providerD = p3;
  }

  public static UploadViewModelFactory create(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2,
      Gj.a_2 p3) {
    return new UploadViewModelFactory(p0, p1, p2, p3);
  }

  /**
   * WorkFormApi and WorkFormRepository resolve to this package, not the forms.WorkFormRepository
   * that AppModuleFactory imports.
   */
  public static WorkFormRepository newInstance(WorkFormApi p0, WorkFormStorage p1,
      PagedDataSource p2, EventSink2 p3) {
    return new WorkFormRepository(p0, p1, p2, p3);
  }

  @Override
  public WorkFormRepository get() {
    return newInstance((WorkFormApi) providerA.get(), (WorkFormStorage) providerB.get(), (PagedDataSource) providerC.get(), (EventSink2) providerD.get());
  }
}
