/*
 * Declares suspending Retrofit calls that read an organisation's features, one feature by id, and
 * its product plans; each substitutes the ids into the path.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Path
import app.api.model.FeatureListResponse
import app.api.model.FeatureResponse
import app.api.model.ProductPlanResponse

interface FeaturesApi {

    @GET("/orgs/{org_id}/features")
    suspend fun getFeatures(
        @Path("org_id") orgId: Int
    ): FeatureListResponse

    /**
     * featureId is a String and is URL-encoded by Retrofit when put into the path.
     */
    @GET("/orgs/{org_id}/features/{feature_id}")
    suspend fun getFeature(
        @Path("org_id") orgId: Int,
        @Path("feature_id") featureId: String
    ): FeatureResponse

    @GET("/orgs/{org_id}/product_plans")
    suspend fun getProductPlans(
        @Path("org_id") orgId: Int
    ): ProductPlanResponse
}
