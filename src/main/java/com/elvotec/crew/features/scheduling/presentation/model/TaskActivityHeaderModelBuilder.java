package com.elvotec.crew.features.scheduling.presentation.model;

/**
 * Builder interface implemented by {@link TaskActivityHeaderModel}.
 */
public interface TaskActivityHeaderModelBuilder {

    /**
     * The key becomes this row's stable id across controller rebuilds.
     */
    TaskActivityHeaderModelBuilder id(CharSequence key);

    /**
     * Set Header
     */
    TaskActivityHeaderModelBuilder header(String header);
}
