/*
 * Builds EmployeeRuleGroupRepository instances through Dagger's Factory interface from six
 * dependencies: a ServiceRef, two caches and three mappers. Construction takes the providers
 * unresolved; get resolves each one, casts it to the type createInstance declares, and creates a
 * new repository per call. The static createInstance lets code that already holds the six objects
 * skip the providers.
 */
package app.rulegroups;

import app.mapper.EmployeeRefMapper;
import app.mapping2.TeamMapper;
import app.mapping2.TimeRulesMapper;
import rulegroupsapi.ServiceRef;
import app.quadevel.ProjectTimeRuleGroupCache;
import app.quadevel.RuleGroupCache;

import dagger.internal.Factory;

public final class ModuleProvider implements Factory {
  /**
   * Held as raw providers so the dependencies are looked up lazily, once per get call.
   */
  private final javax.inject.Provider serviceRef;
  private final javax.inject.Provider ruleGroupCache;
  private final javax.inject.Provider projectTimeRuleGroupCache;
  private final javax.inject.Provider timeRulesMapper;
  private final javax.inject.Provider teamMapper;
  private final javax.inject.Provider employeeRefMapper;

  public ModuleProvider(javax.inject.Provider serviceRef, javax.inject.Provider ruleGroupCache, javax.inject.Provider projectTimeRuleGroupCache, javax.inject.Provider timeRulesMapper, javax.inject.Provider teamMapper, javax.inject.Provider employeeRefMapper) {
    this.serviceRef = serviceRef;
    this.ruleGroupCache = ruleGroupCache;
    this.projectTimeRuleGroupCache = projectTimeRuleGroupCache;
    this.timeRulesMapper = timeRulesMapper;
    this.teamMapper = teamMapper;
    this.employeeRefMapper = employeeRefMapper;
  }

  /**
   * Parameters are positional and untyped, so they must follow the constructor's order; a mix-up
   * only surfaces as a ClassCastException in get.
   */
  public static ModuleProvider create(javax.inject.Provider serviceRef, javax.inject.Provider ruleGroupCache, javax.inject.Provider projectTimeRuleGroupCache, javax.inject.Provider timeRulesMapper, javax.inject.Provider teamMapper, javax.inject.Provider employeeRefMapper) {
    return new ModuleProvider(serviceRef, ruleGroupCache, projectTimeRuleGroupCache, timeRulesMapper, teamMapper, employeeRefMapper);
  }

  public static EmployeeRuleGroupRepository createInstance(ServiceRef serviceRef, RuleGroupCache ruleGroupCache, ProjectTimeRuleGroupCache projectTimeRuleGroupCache, TimeRulesMapper timeRulesMapper, TeamMapper teamMapper, EmployeeRefMapper employeeRefMapper) {
    return new EmployeeRuleGroupRepository(serviceRef, ruleGroupCache, projectTimeRuleGroupCache, timeRulesMapper, teamMapper, employeeRefMapper);
  }

  @Override
  public EmployeeRuleGroupRepository get() {
    // No repository is kept between calls; each invocation resolves all six providers again and
    // returns a new one.
    return createInstance((ServiceRef)serviceRef.get(), (RuleGroupCache)ruleGroupCache.get(), (ProjectTimeRuleGroupCache)projectTimeRuleGroupCache.get(), (TimeRulesMapper)timeRulesMapper.get(), (TeamMapper)teamMapper.get(), (EmployeeRefMapper)employeeRefMapper.get());
  }
}
