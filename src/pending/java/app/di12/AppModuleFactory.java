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
import forms.WorkFormRepository;
import ui.e_2;
import gj.di.ViewCreator;

/**
 * Builds a fresh TimeCardRepositoryImpl on every get() call from seventeen providers; no instance
 * is kept.
 */
public final class AppModuleFactory implements e_2 {
  private final Gj.a_2 providerA;

  private final Gj.a_2 providerB;

  private final Gj.a_2 providerC;

  private final Gj.a_2 providerD;

  private final Gj.a_2 providerE;

  private final Gj.a_2 providerF;

  private final Gj.a_2 providerG;

  private final Gj.a_2 providerH;

  private final Gj.a_2 providerI;

  private final Gj.a_2 providerJ;

  private final Gj.a_2 providerK;

  private final Gj.a_2 providerL;

  private final Gj.a_2 providerM;

  private final Gj.a_2 providerN;

  private final Gj.a_2 providerO;

  private final Gj.a_2 providerP;

  private final Gj.a_2 providerQ;

  public AppModuleFactory(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2, Gj.a_2 p3,
      Gj.a_2 p4, Gj.a_2 p5, Gj.a_2 p6, Gj.a_2 p7, Gj.a_2 p8, Gj.a_2 p9,
      Gj.a_2 p10, Gj.a_2 p11, Gj.a_2 p12, Gj.a_2 p13, Gj.a_2 p14,
      Gj.a_2 p15, Gj.a_2 p16) {
    // The constructor and create() take providers in the same positional order as newInstance's
    // parameters.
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

  public static AppModuleFactory create(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2,
      Gj.a_2 p3, Gj.a_2 p4, Gj.a_2 p5, Gj.a_2 p6, Gj.a_2 p7, Gj.a_2 p8,
      Gj.a_2 p9, Gj.a_2 p10, Gj.a_2 p11, Gj.a_2 p12, Gj.a_2 p13,
      Gj.a_2 p14, Gj.a_2 p15, Gj.a_2 p16) {
    return new AppModuleFactory(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16);
  }

  /**
   * p15 and p16 are providers rather than values, so the repository, not this factory, decides
   * when to read them.
   */
  public static TimeCardRepositoryImpl newInstance(Application p0, TimeCardApi p1,
      TimeCardMapper2 p2, ObroNixMapper p3, ActivitySegmentMapper2 p4, TimeCardBuilder p5,
      EmployeeCache p6, CurrentTimeCardCache p7, ViewCreator p8, WorkSiteListApi p9,
      TimeCardSynchronizer p10, TimeCardCallback p11, RecurringOptions p12,
      WorkFormRepository p13, CacheStore p14, Gj.a_2 p15, Gj.a_2 p16) {
    return new TimeCardRepositoryImpl(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16);
  }

  @Override
  public TimeCardRepositoryImpl get() {
    // The first fifteen providers are read and cast now, in order, and a provider in the wrong
    // slot throws ClassCastException here. providerP and providerQ are passed on unread.
    // WorkFormRepository is the forms type.
    return newInstance((Application) providerA.get(), (TimeCardApi) providerB.get(), (TimeCardMapper2) providerC.get(), (ObroNixMapper) providerD.get(), (ActivitySegmentMapper2) providerE.get(), (TimeCardBuilder) providerF.get(), (EmployeeCache) providerG.get(), (CurrentTimeCardCache) providerH.get(), (ViewCreator) providerI.get(), (WorkSiteListApi) providerJ.get(), (TimeCardSynchronizer) providerK.get(), (TimeCardCallback) providerL.get(), (RecurringOptions) providerM.get(), (WorkFormRepository) providerN.get(), (CacheStore) providerO.get(), providerP, providerQ);
  }
}
