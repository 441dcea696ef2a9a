/*
 * Gives every subclass a DateTimeRowModel built with one fixed integer and the flag true.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

public abstract class BaseFieldLayoutModel extends DateTimeRowModel {
  public BaseFieldLayoutModel() {
    super(2131953424, true);
  }
}
