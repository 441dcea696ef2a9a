package app.network;

import gj.v_2;

public interface SiteApi {

    /**
     * Looks up one site by its integer id.
     */
    v_2 getSite(int id);
}
