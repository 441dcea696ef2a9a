/*
 * Callbacks handed to the view models and fragments; showItems takes any Object, unchecked at
 * compile time.
 */
package app.workform.submissions;

import app.workform.WorkForm;
import app.workform.WorkFormSubmission;

public interface WorkFormsView {
  void showForms(WorkForm form);

  void showSubmissions(WorkForm form);

  void showItems(Object item);

  void hideLoading();

  void showMessage(WorkFormSubmission submission);
}
