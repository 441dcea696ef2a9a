/*
 * Builder contract for the fail model: it sets the failure status or an id built from numbers, and
 * each call returns the builder for chaining.
 */
package app.bulkstatus2;

import app.bulkaction.BulkActionResult.BulkActionStatus;

public interface BulkStatusFailModelBuilder {
    BulkStatusFailModelBuilder setFailStatus(BulkActionStatus.Fail actionFailure);

    BulkStatusFailModelBuilder ids( Number... numberArr);
}
