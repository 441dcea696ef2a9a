/*
 * Chainable setter contract implemented by SiteVisitClusterItemModel. setValues supplies the
 * numbers its Epoxy id is built from, and the callback receives an Activity2.Visit.
 */
package timecard.ui;

import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.timecard9.Activity2;

public interface SiteVisitClusterItemModelBuilder {
  SiteVisitClusterItemModelBuilder setCallback(
      Function1<? super Activity2.Visit, Unit> onClicked);

  SiteVisitClusterItemModelBuilder setValues(Number... values);

  SiteVisitClusterItemModelBuilder setTimeZone(TimeZone timeZone);

  SiteVisitClusterItemModelBuilder setSiteVisit(Activity2.Visit siteVisit);
}
