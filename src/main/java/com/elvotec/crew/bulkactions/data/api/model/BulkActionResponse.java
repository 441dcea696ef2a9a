/*
 * Holds a bulk-action API reply as an int status code and an untyped Gson JsonElement payload,
 * both set once in the constructor with the status code first.
 */
package com.elvotec.crew.bulkactions.data.api.model;

import com.google.gson.JsonElement;

public final class BulkActionResponse {
    private final JsonElement data;
    private final int status_code;

    public BulkActionResponse(int status_code, JsonElement data) {
        this.status_code = status_code;
        this.data = data;
    }

    public final JsonElement getData() {
        return data;
    }

    public final int getStatus_code() {
        return status_code;
    }
}
