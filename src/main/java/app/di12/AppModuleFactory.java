/*
 * Dagger factory that builds a TimeCardRepositoryImpl from seventeen stored providers. The
 * constructor and create only keep the providers, and nothing is resolved until get runs. Each get
 * call asks the first fifteen providers for one value apiece and casts each value to the matching
 * constructor parameter type. It then passes those values, together with the last two providers
 * left unresolved, to newInstance. Callers that already hold the arguments can call newInstance
 * directly and skip the providers.
 */
package app.di12;

import android.app.Application;

import activity.mapper.ActivitySegmentMapper2;
import activity.mapper.ObroNixMapper;
import activity.mapper.TimeCardMapper2;
import app.timecards.api.TimeCardApi;
import app.auth.storage.EmployeeCache;
import app.di.timecard.CacheStore;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardCallback;
import app.network.WorkSiteListApi;
import app.timecard5.TimeCardBuilder;
import app.jalbefen.WorkFormRepository;
import dagger.internal.Factory;
import gj.di.ViewCreator;

public final class AppModuleFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  private final javax.inject.Provider providerD;

  private final javax.inject.Provider providerE;

  private final javax.inject.Provider providerF;

  private final javax.inject.Provider providerG;

  private final javax.inject.Provider providerH;

  private final javax.inject.Provider providerI;

  private final javax.inject.Provider providerJ;

  private final javax.inject.Provider providerK;

  private final javax.inject.Provider providerL;

  private final javax.inject.Provider providerM;

  private final javax.inject.Provider providerN;

  private final javax.inject.Provider providerO;

  /**
   * Together with providerQ, this provider is never called here. It is passed through as a
   * Provider, so the repository decides when and how often to obtain its value.
   */
  private final javax.inject.Provider providerP;

  private final javax.inject.Provider providerQ;

  /**
   * Order matters: p0 through p16 land in providerA through providerQ, and get relies on that
   * order to pair each provider with the constructor parameter in the same position. Because every
   * provider is raw, swapping two arguments still compiles, but the first get call then fails with
   * a ClassCastException.
   */
  public AppModuleFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3,
      javax.inject.Provider p4, javax.inject.Provider p5, javax.inject.Provider p6, javax.inject.Provider p7, javax.inject.Provider p8, javax.inject.Provider p9,
      javax.inject.Provider p10, javax.inject.Provider p11, javax.inject.Provider p12, javax.inject.Provider p13, javax.inject.Provider p14,
      javax.inject.Provider p15, javax.inject.Provider p16) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
    this.providerD = p3;
    this.providerE = p4;
    this.providerF = p5;
    this.providerG = p6;
    this.providerH = p7;
    this.providerI = p8;
    this.providerJ = p9;
    this.providerK = p10;
    this.providerL = p11;
    this.providerM = p12;
    this.providerN = p13;
    this.providerO = p14;
    this.providerP = p15;
    this.providerQ = p16;
  }

  public static AppModuleFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2,
      javax.inject.Provider p3, javax.inject.Provider p4, javax.inject.Provider p5, javax.inject.Provider p6, javax.inject.Provider p7, javax.inject.Provider p8,
      javax.inject.Provider p9, javax.inject.Provider p10, javax.inject.Provider p11, javax.inject.Provider p12, javax.inject.Provider p13,
      javax.inject.Provider p14, javax.inject.Provider p15, javax.inject.Provider p16) {
    return new AppModuleFactory(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16);
  }

  /**
   * This is a direct constructor call with no caching. Its argument order is the same as the order
   * of the providers in get.
   */
  public static TimeCardRepositoryImpl newInstance(Application p0, TimeCardApi p1,
      TimeCardMapper2 p2, ObroNixMapper p3, ActivitySegmentMapper2 p4, TimeCardBuilder p5,
      EmployeeCache p6, CurrentTimeCardCache p7, ViewCreator p8, WorkSiteListApi p9,
      TimeCardSynchronizer p10, TimeCardCallback p11, TimeCardUpdateDispatcher p12,
      WorkFormRepository p13, CacheStore p14, javax.inject.Provider p15, javax.inject.Provider p16) {
    return new TimeCardRepositoryImpl(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16);
  }

  @Override
  public TimeCardRepositoryImpl get() {
    // Each call builds a new repository, since this factory keeps no instance of its own. Java
    // evaluates arguments left to right, so providers A through O are asked in that order. If one
    // of them throws, construction stops before any later provider is touched.
    return newInstance((Application) providerA.get(), (TimeCardApi) providerB.get(), (TimeCardMapper2) providerC.get(), (ObroNixMapper) providerD.get(), (ActivitySegmentMapper2) providerE.get(), (TimeCardBuilder) providerF.get(), (EmployeeCache) providerG.get(), (CurrentTimeCardCache) providerH.get(), (ViewCreator) providerI.get(), (WorkSiteListApi) providerJ.get(), (TimeCardSynchronizer) providerK.get(), (TimeCardCallback) providerL.get(), (TimeCardUpdateDispatcher) providerM.get(), (WorkFormRepository) providerN.get(), (CacheStore) providerO.get(), providerP, providerQ);
  }
}
