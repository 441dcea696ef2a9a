package app.bulkstatus2;

import app.bulkaction.BulkActionResult.BulkActionStatus;

public interface BulkStatusSuccessModelBuilder {
    BulkStatusSuccessModelBuilder setSuccessStatus(BulkActionStatus.ActionSuccess actionSuccess);

    BulkStatusSuccessModelBuilder ids( Number... numberArr);
}
