/*
 * Chainable setter contract for ProjectActivityHeaderModel: the model id from text, and the header
 * string.
 */
package app.projects.ui;

/**
 * A builder interface for {@link ProjectActivityHeaderModel}.
 */
public interface ProjectActivityHeaderModelBuilder {

  @SuppressWarnings("unused")
  ProjectActivityHeaderModelBuilder text(CharSequence text);

  @SuppressWarnings("unused")
  ProjectActivityHeaderModelBuilder header(String header);
}
