package app.rulegroups;

import app.mapper.EmployeeRefMapper;
import app.mapping2.TeamMapper;
import app.mapping2.JalnoDorMapper;
import app.ruleapi.ServiceRef;
import app.quadevel.ProjectTimeRuleGroupCache;
import app.quadevel.RuleGroupCache;

import ui.e_2;

/**
 * Every get() resolves all six dependencies and constructs a new EmployeeRuleGroupRepository.
 */
public final class ModuleProvider implements e_2 {
  private final Gj.a_2 serviceRef;
  private final Gj.a_2 ruleGroupCache;
  private final Gj.a_2 projectTimeRuleGroupCache;
  private final Gj.a_2 jalnoDorMapper;
  private final Gj.a_2 teamMapper;
  private final Gj.a_2 employeeRefMapper;

  /**
   * All six parameters share one type; keep this order in step with create and get, since a swap
   * still compiles.
   */
  public ModuleProvider(Gj.a_2 serviceRef, Gj.a_2 ruleGroupCache, Gj.a_2 projectTimeRuleGroupCache, Gj.a_2 jalnoDorMapper, Gj.a_2 teamMapper, Gj.a_2 employeeRefMapper) {
    this.serviceRef = serviceRef;
    this.ruleGroupCache = ruleGroupCache;
    this.projectTimeRuleGroupCache = projectTimeRuleGroupCache;
    this.jalnoDorMapper = jalnoDorMapper;
    this.teamMapper = teamMapper;
    this.employeeRefMapper = employeeRefMapper;
  }

  public static ModuleProvider create(Gj.a_2 serviceRef, Gj.a_2 ruleGroupCache, Gj.a_2 projectTimeRuleGroupCache, Gj.a_2 jalnoDorMapper, Gj.a_2 teamMapper, Gj.a_2 employeeRefMapper) {
    return new ModuleProvider(serviceRef, ruleGroupCache, projectTimeRuleGroupCache, jalnoDorMapper, teamMapper, employeeRefMapper);
  }

  public static EmployeeRuleGroupRepository createInstance(ServiceRef serviceRef, RuleGroupCache ruleGroupCache, ProjectTimeRuleGroupCache projectTimeRuleGroupCache, JalnoDorMapper jalnoDorMapper, TeamMapper teamMapper, EmployeeRefMapper employeeRefMapper) {
    return new EmployeeRuleGroupRepository(serviceRef, ruleGroupCache, projectTimeRuleGroupCache, jalnoDorMapper, teamMapper, employeeRefMapper);
  }

  @Override
  public EmployeeRuleGroupRepository get() {
    // The casts are the only type check: a field holding the wrong dependency fails here with
    // ClassCastException.
    return createInstance((ServiceRef)serviceRef.get(), (RuleGroupCache)ruleGroupCache.get(), (ProjectTimeRuleGroupCache)projectTimeRuleGroupCache.get(), (JalnoDorMapper)jalnoDorMapper.get(), (TeamMapper)teamMapper.get(), (EmployeeRefMapper)employeeRefMapper.get());
  }
}
