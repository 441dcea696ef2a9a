/*
 * Navigator with two added callbacks: one takes an Organization, the other an Organization
 * together with a PayPeriod and an Outcome.
 */
package app.garmelin;

import app.access.Organization;
import app.forms.Outcome;
import app.model.PayPeriod;
import app.navigation.Navigator;

public interface SyncCallback extends Navigator {
  void onStart(Organization state);

  void onSync(Organization organization, PayPeriod dispatcher, Outcome policy);
}
