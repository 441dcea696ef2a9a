/*
 * Declares one call that fetches a site by id as an untyped Single.
 */
package app.network;

import io.reactivex.rxjava3.core.Single;

public interface SiteApi {

    Single getSite(int id);
}
