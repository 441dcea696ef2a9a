package app.network;

import app.model.PlacePrediction;
import app.model.SearchMode;

import gj.v_2;

public interface ProjectApi {

    /**
     * Returns Object, so each caller has to cast the session itself.
     */
    Object getSession();

    v_2 createRequest(String raw, String name, Object organization, SearchMode searchMode);

    v_2 submitRequest(PlacePrediction prediction, Object currentOrganization);
}
