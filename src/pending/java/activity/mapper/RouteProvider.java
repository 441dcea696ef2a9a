/*
 * Dagger factory that assembles a TimeCardMapper2 from eleven collaborators, ten mappers and a
 * Config. Each provider is stored at construction, get fetches one value from every provider and
 * casts it to the type createRoute expects, and createRoute passes them to the constructor in the
 * same order. Nothing is cached, so each get yields a new TimeCardMapper2 built from whatever the
 * providers return at that moment.
 */
package activity.mapper;

import javax.inject.Provider;

import config.AppConfig.Config;
import app.mapper.EmployeeInfoMapper;
import forms.WorkFormsMapper;
import app.worksite.mapper.CostCodeMapper;
import worksite.WorkSiteMapper;

import dagger.internal.Factory;

public final class RouteProvider implements Factory {
    /**
     * Values by field: origin gives the EmployeeInfoMapper, destination the ObroNixMapper,
     * waypoint the TimeSummaryMapper, distance the LastLocationMapper, duration the
     * TimeCardBreakMapper, trace the GeofenceEntryMapper, limit the GeofenceExitMapper, zone the
     * CostCodeMapper, region the WorkSiteMapper, window the Config and timer the WorkFormsMapper.
     */
    private final Provider originProvider;
    private final Provider destinationProvider;
    private final Provider waypointProvider;
    private final Provider distanceProvider;
    private final Provider durationProvider;
    private final Provider traceProvider;
    private final Provider limitProvider;
    private final Provider zoneProvider;
    /**
     * Must supply the worksite.WorkSiteMapper imported here, a different class from the
     * app.worksite.mapper.WorkSiteMapper that RouteBuilderProvider uses.
     */
    private final Provider regionProvider;
    private final Provider windowProvider;
    private final Provider timerProvider;

    public RouteProvider(Provider originProvider, Provider destinationProvider, Provider waypointProvider, Provider distanceProvider, Provider durationProvider, Provider traceProvider, Provider limitProvider, Provider zoneProvider, Provider regionProvider, Provider windowProvider, Provider timerProvider) {
        this.originProvider = originProvider;
        this.destinationProvider = destinationProvider;
        this.waypointProvider = waypointProvider;
        this.distanceProvider = distanceProvider;
        this.durationProvider = durationProvider;
        this.traceProvider = traceProvider;
        this.limitProvider = limitProvider;
        this.zoneProvider = zoneProvider;
        this.regionProvider = regionProvider;
        this.windowProvider = windowProvider;
        this.timerProvider = timerProvider;
    }

    /**
     * Arguments are positional and untyped, so passing two providers in swapped order compiles and
     * only fails as a ClassCastException when get runs.
     */
    public static RouteProvider create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        return new RouteProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    @Override
    public TimeCardMapper2 get() {
        return RouteProvider.createRoute((EmployeeInfoMapper) this.originProvider.get(), (ObroNixMapper) this.destinationProvider.get(), (TimeSummaryMapper) this.waypointProvider.get(), (LastLocationMapper) this.distanceProvider.get(), (TimeCardBreakMapper) this.durationProvider.get(), (GeofenceEntryMapper) this.traceProvider.get(), (GeofenceExitMapper) this.limitProvider.get(), (CostCodeMapper) this.zoneProvider.get(), (WorkSiteMapper) this.regionProvider.get(), (Config) this.windowProvider.get(), (WorkFormsMapper) this.timerProvider.get());
    }

    public static TimeCardMapper2 createRoute(EmployeeInfoMapper employeeInfoMapper, ObroNixMapper obroNixMapper, TimeSummaryMapper timeSummaryMapper, LastLocationMapper lastLocationMapper, TimeCardBreakMapper timeCardBreakMapper, GeofenceEntryMapper geofenceEntryMapper, GeofenceExitMapper geofenceExitMapper, CostCodeMapper costCodeMapper, WorkSiteMapper workSiteMapper, Config config, WorkFormsMapper workFormMapper) {
        return new TimeCardMapper2(employeeInfoMapper, obroNixMapper, timeSummaryMapper, lastLocationMapper, timeCardBreakMapper, geofenceEntryMapper, geofenceExitMapper, costCodeMapper, workSiteMapper, config, workFormMapper);
    }
}
