package app.factories.tasks;

import app.bulkactions.BulkActionsRepository;
import app.mapping3.TimeCardMapper;
import requests.ProjectTimeApi;
import ui.e_2;

/**
 * Builds a fresh TimeCardBulkRepository on every get() call; no instance is kept.
 */
public final class TaskStatsFactory implements e_2 {
  private final Gj.a_2 providerA;

  private final Gj.a_2 providerB;

  private final Gj.a_2 providerC;

  public TaskStatsFactory(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static TaskStatsFactory create(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2) {
    return new TaskStatsFactory(p0, p1, p2);
  }

  /**
   * TimeCardMapper here is app.mapping3.TimeCardMapper, a different type from
   * activity.mapper.TimeCardMapper.
   */
  public static TimeCardBulkRepository newInstance(ProjectTimeApi p0, TimeCardMapper p1,
      BulkActionsRepository p2) {
    return new TimeCardBulkRepository(p0, p1, p2);
  }

  @Override
  public TimeCardBulkRepository get() {
    return newInstance((ProjectTimeApi) providerA.get(), (TimeCardMapper) providerB.get(), (BulkActionsRepository) providerC.get());
  }
}
