/*
 * Gives every assignees count row the assignees label, the gray people icon and true for
 * QuantityCountModel's third constructor argument.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.elvotec.crew.R;

public abstract class BaseTaskAssigneesFieldModel extends QuantityCountModel {
  public BaseTaskAssigneesFieldModel() {
    super(R.string.label_assignees, R.drawable.ic_people_gray, true);
  }
}
