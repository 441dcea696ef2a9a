package app.factories.search;

import activity.mapper.TimeCardMapper;
import activity.mapper.WorkSiteMapper;
import orgapi.OrgWorkDataApi;
import ui.e_2;

/**
 * Builds a fresh ActiveWorkRepository on every get() call; no instance is kept.
 */
public final class AddressSearchFactory implements e_2 {
  private final Gj.a_2 providerA;

  private final Gj.a_2 providerB;

  private final Gj.a_2 providerC;

  public AddressSearchFactory(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static AddressSearchFactory create(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2) {
    return new AddressSearchFactory(p0, p1, p2);
  }

  /**
   * TimeCardMapper is the activity.mapper type, not app.mapping3.TimeCardMapper.
   */
  public static ActiveWorkRepository newInstance(OrgWorkDataApi p0, WorkSiteMapper p1,
      TimeCardMapper p2) {
    return new ActiveWorkRepository(p0, p1, p2);
  }

  @Override
  public ActiveWorkRepository get() {
    // A provider wired out of order fails here with ClassCastException.
    return newInstance((OrgWorkDataApi) providerA.get(), (WorkSiteMapper) providerB.get(), (TimeCardMapper) providerC.get());
  }
}
