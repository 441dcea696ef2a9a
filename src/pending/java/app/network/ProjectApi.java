package app.network;

import app.model.PlacePrediction;
import app.model.SearchMode;

import io.reactivex.rxjava3.core.Single;

public interface ProjectApi {

    /**
     * Returns Object, so each caller has to cast the session itself.
     */
    Object getSession();

    Single createRequest(String raw, String name, Object organization, SearchMode searchMode);

    Single submitRequest(PlacePrediction prediction, Object currentOrganization);
}
