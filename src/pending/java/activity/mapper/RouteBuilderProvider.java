package activity.mapper;

import Gj.a_2;

import app.worksite.mapper.CostCodeMapper;
import app.worksite.mapper.ProjectMapper;
import worksite.WorkSiteMapper;

import ui.e_2;

public final class RouteBuilderProvider implements e_2 {
    private final a_2 segmentProvider;
    private final a_2 pointProvider;
    private final a_2 stopProvider;

    public RouteBuilderProvider(a_2 segmentProvider, a_2 pointProvider, a_2 stopProvider) {
        this.segmentProvider = segmentProvider;
        this.pointProvider = pointProvider;
        this.stopProvider = stopProvider;
    }

    public static RouteBuilderProvider create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new RouteBuilderProvider(provider, provider2, provider3);
    }

    @Override
    public ObroNixMapper get() {
        // Providers are cast in order, whatever their names: segment to WorkSiteMapper, point to
        // ProjectMapper, stop to CostCodeMapper. A wrong binding throws ClassCastException on this
        // call.
        return RouteBuilderProvider.createRouteBuilder((WorkSiteMapper) this.segmentProvider.get(), (ProjectMapper) this.pointProvider.get(), (CostCodeMapper) this.stopProvider.get());
    }

    public static ObroNixMapper createRouteBuilder(WorkSiteMapper workSiteMapper, ProjectMapper projectMapper, CostCodeMapper costCodeMapper) {
        return new ObroNixMapper(workSiteMapper, projectMapper, costCodeMapper);
    }
}
