/*
 * Gives every start-date row the start-date label and false for DateTimeRowModel's second
 * constructor argument.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.elvotec.crew.R;

public abstract class BaseTaskStartDateFieldModel extends DateTimeRowModel {
  public BaseTaskStartDateFieldModel() {
    super(R.string.start_date, false);
  }
}
