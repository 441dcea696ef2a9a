/*
 * Chainable setters for an id and a no-argument click callback.
 */
package app.forms;

import kotlin.jvm.functions.Function0;

public interface ProjectFieldListener {
    ProjectFieldListener id(CharSequence charSequence);

    ProjectFieldListener onClick(Function0 function0);
}
