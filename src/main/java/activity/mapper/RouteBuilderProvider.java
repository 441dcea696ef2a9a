/*
 * Dagger factory that builds an ObroNixMapper from a WorkSiteMapper, ProjectMapper and
 * CostCodeMapper taken from three injected providers, fetching all three afresh on every get.
 */
package activity.mapper;

import javax.inject.Provider;

import app.worksite.mapper.CostCodeMapper;
import app.worksite.mapper.ProjectMapper;
import app.worksite.mapper.WorkSiteMapper;

import dagger.internal.Factory;

public final class RouteBuilderProvider implements Factory {
    /**
     * Supplies the WorkSiteMapper; pointProvider supplies the ProjectMapper and stopProvider the
     * CostCodeMapper, matched only by constructor position.
     */
    private final Provider segmentProvider;
    private final Provider pointProvider;
    private final Provider stopProvider;

    public RouteBuilderProvider(Provider segmentProvider, Provider pointProvider, Provider stopProvider) {
        this.segmentProvider = segmentProvider;
        this.pointProvider = pointProvider;
        this.stopProvider = stopProvider;
    }

    public static RouteBuilderProvider create(Provider provider, Provider provider2, Provider provider3) {
        return new RouteBuilderProvider(provider, provider2, provider3);
    }

    @Override
    public ObroNixMapper get() {
        // The providers are raw, so a mis-ordered create call still compiles and only fails here
        // with ClassCastException.
        return RouteBuilderProvider.createRouteBuilder((WorkSiteMapper) this.segmentProvider.get(), (ProjectMapper) this.pointProvider.get(), (CostCodeMapper) this.stopProvider.get());
    }

    public static ObroNixMapper createRouteBuilder(WorkSiteMapper workSiteMapper, ProjectMapper projectMapper, CostCodeMapper costCodeMapper) {
        return new ObroNixMapper(workSiteMapper, projectMapper, costCodeMapper);
    }
}
