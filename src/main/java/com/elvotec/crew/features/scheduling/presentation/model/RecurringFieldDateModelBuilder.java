/*
 * Chainable setters for a recurrence date row: the key that becomes its id and the date it shows.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.Date;

/**
 * Builder for {@link RecurringFieldDateModel}.
 */
public interface RecurringFieldDateModelBuilder {
  RecurringFieldDateModelBuilder key(CharSequence key);

  RecurringFieldDateModelBuilder date(Date date);
}
