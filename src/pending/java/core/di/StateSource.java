package core.di;

import model.ProjectNameModelBuilder;

/**
 * Single-method interface; a lambda returning a ProjectNameModelBuilder can implement it.
 */
public interface StateSource {
    ProjectNameModelBuilder getState();
}
