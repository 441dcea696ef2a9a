/*
 * Fluent builder for an error item: set its key, error details and retry callback, each returning
 * the builder.
 */
package app.auth.model;

import app.cache2.ErrorDetails;
import kotlin.jvm.functions.Function0;

public interface ErrorItemModelBuilder {
    ErrorItemModelBuilder setKey(CharSequence key);

    ErrorItemModelBuilder errorDetails(ErrorDetails errorDetails);

    ErrorItemModelBuilder onRetry(Function0 onRetry);
}
