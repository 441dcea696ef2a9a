/*
 * Declares a place search that returns a page of predictions, and a call that resolves one
 * prediction into a Place2.
 */
package app.network;

import app.model.Place2;
import app.model.PlacePrediction;
import app.model.PlacePredictionsPage;
import app.model.SearchMode;

import io.reactivex.rxjava3.core.Single;

public interface ProjectApi {

    Object getSession();

    Single<PlacePredictionsPage> createRequest(String raw, String name, Object organization, SearchMode searchMode);

    Single<Place2> submitRequest(PlacePrediction prediction, Object currentOrganization);
}
