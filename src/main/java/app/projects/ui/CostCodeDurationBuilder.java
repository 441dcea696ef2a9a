/*
 * Chainable builder contract for a row with a string id and one cost-code duration.
 */
package app.projects.ui;

import app.activity.ProjectTime.CostCodeDuration;

public interface CostCodeDurationBuilder {

  CostCodeDurationBuilder id(CharSequence key);


  CostCodeDurationBuilder setCostCodeDuration(CostCodeDuration costCodeDuration);

}
