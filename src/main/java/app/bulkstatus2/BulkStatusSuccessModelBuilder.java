/*
 * Builder contract for the success model: it sets the success status or an id from several
 * numbers, and each call returns the builder so calls chain.
 */
package app.bulkstatus2;

import app.bulkaction.BulkActionResult.BulkActionStatus;

public interface BulkStatusSuccessModelBuilder {
    BulkStatusSuccessModelBuilder setSuccessStatus(BulkActionStatus.Success actionSuccess);

    BulkStatusSuccessModelBuilder ids( Number... numberArr);
}
