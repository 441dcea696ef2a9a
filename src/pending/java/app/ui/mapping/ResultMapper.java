/*
 * Fetches a result for a query from a ResultSource, unwraps it with ProviderUtil and casts it to
 * PresentationModel; a result of any other type fails the cast.
 */
package app.ui.mapping;

import app.di.internal.Provider;
import app.di.internal.ProviderUtil;
import app.roles.PresentationModel;
import app.query.Query;

public abstract class ResultMapper implements Provider {
    public static PresentationModel map(ResultSource resultSource, Query query) {
        return (PresentationModel) ProviderUtil.unwrap(resultSource.fetch(query));
    }
}
