/*
 * Declares the two chainable setters for the empty-state row: key and message resource.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

public interface TaskEmptyStateMessageModelBuilder {

    TaskEmptyStateMessageModelBuilder setKey(CharSequence key);
    TaskEmptyStateMessageModelBuilder setMessageRes(int messageRes);
}
