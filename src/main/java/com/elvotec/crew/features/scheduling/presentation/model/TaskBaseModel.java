/*
 * Key-value field base whose instance initializer sets one fixed label resource and value style
 * for every subclass.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import app.auth.model.KeyValueFieldModel;

public abstract class TaskBaseModel extends KeyValueFieldModel {
  {
    setLabelResId(2131953450);
    setValueStyle(2131953511);
  }
}
