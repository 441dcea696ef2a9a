package activity.mapper;

import Gj.a_2;

import config.AppConfig.Config;
import app.mapper.EmployeeInfoMapper;
import forms.WorkFormsMapper;
import app.worksite.mapper.CostCodeMapper;
import worksite.WorkSiteMapper;

import ui.e_2;

/**
 * Eleven providers, cast strictly by position. The field names do not describe what they yield.
 * The create, constructor and get orders must stay aligned.
 */
public final class RouteProvider implements e_2 {
    private final a_2 originProvider;
    private final a_2 destinationProvider;
    private final a_2 waypointProvider;
    private final a_2 distanceProvider;
    private final a_2 durationProvider;
    private final a_2 traceProvider;
    private final a_2 limitProvider;
    private final a_2 zoneProvider;
    private final a_2 regionProvider;
    private final a_2 windowProvider;
    private final a_2 timerProvider;

    public RouteProvider(a_2 originProvider, a_2 destinationProvider, a_2 waypointProvider, a_2 distanceProvider, a_2 durationProvider, a_2 traceProvider, a_2 limitProvider, a_2 zoneProvider, a_2 regionProvider, a_2 windowProvider, a_2 timerProvider) {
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

    public static RouteProvider create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5, a_2 provider6, a_2 provider7, a_2 provider8, a_2 provider9, a_2 provider10, a_2 provider11) {
        return new RouteProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    @Override
    public TimeCardMapper2 get() {
        // origin, destination, waypoint, distance and duration give the employee info, cost
        // allocation, time summary, last location and break mappers. trace and limit give geofence
        // entry and exit. zone, region, window and timer give cost code, work site, Config and
        // work forms. A mismatch throws ClassCastException here.
        return RouteProvider.createRoute((EmployeeInfoMapper) this.originProvider.get(), (ObroNixMapper) this.destinationProvider.get(), (TimeSummaryMapper) this.waypointProvider.get(), (LastLocationMapper) this.distanceProvider.get(), (TimeCardBreakMapper) this.durationProvider.get(), (GeofenceEntryMapper) this.traceProvider.get(), (GeofenceExitMapper) this.limitProvider.get(), (CostCodeMapper) this.zoneProvider.get(), (WorkSiteMapper) this.regionProvider.get(), (Config) this.windowProvider.get(), (WorkFormsMapper) this.timerProvider.get());
    }

    public static TimeCardMapper2 createRoute(EmployeeInfoMapper employeeInfoMapper, ObroNixMapper obroNixMapper, TimeSummaryMapper timeSummaryMapper, LastLocationMapper lastLocationMapper, TimeCardBreakMapper timeCardBreakMapper, GeofenceEntryMapper geofenceEntryMapper, GeofenceExitMapper geofenceExitMapper, CostCodeMapper costCodeMapper, WorkSiteMapper workSiteMapper, Config config, WorkFormsMapper jalbeFenMapper) {
        return new TimeCardMapper2(employeeInfoMapper, obroNixMapper, timeSummaryMapper, lastLocationMapper, timeCardBreakMapper, geofenceEntryMapper, geofenceExitMapper, costCodeMapper, workSiteMapper, config, jalbeFenMapper);
    }
}
