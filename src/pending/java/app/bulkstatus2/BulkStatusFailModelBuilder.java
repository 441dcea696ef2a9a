package app.bulkstatus2;

import app.bulkaction.BulkActionResult.BulkActionStatus;

public interface BulkStatusFailModelBuilder {
    BulkStatusFailModelBuilder setFailStatus(BulkActionStatus.ActionFailure actionFailure);

    BulkStatusFailModelBuilder ids( Number... numberArr);
}
