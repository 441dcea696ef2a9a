/*
 * Gives every task-options count row the job-options label, the other icon and true for
 * QuantityCountModel's third constructor argument.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.elvotec.crew.R;

public abstract class BaseTaskOptionModel extends QuantityCountModel {
  public BaseTaskOptionModel() {
    super(R.string.job_options, R.drawable.ic_other, true);
  }
}
