/*
 * Builds a MemberDetailViewModel from a MemberDetailState that the caller supplies, plus six
 * dependencies drawn from providers. It does not implement Factory, because the state is known
 * only when a view model is requested. MemberDetailProvider holds one instance and forwards each
 * request to get. Each get call resolves all six providers again and constructs a new view model
 * through newInstance, whose parameter order must match the view model constructor.
 */
package app.di.memberdetail;

import app.auth.storage.EmployeeCache;
import app.domain.OrganizationActionUseCase;
import app.domain.OrganizationLookupUseCase;
import app.domain.OrganizationRangeFetcher;
import app.domain.RangeFetcher;

import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailState;
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailViewModel;

import javax.inject.Provider;

import teammembers.Navigator;

public final class MemberDetailFactory {
  /**
   * The six provider fields are read only inside get, in declaration order, so nothing is resolved
   * while the factory is being built.
   */
  private final Provider<EmployeeCache> employeeCacheProvider;

  private final Provider<OrganizationRangeFetcher> organizationRangeFetcherProvider;

  private final Provider<OrganizationLookupUseCase> organizationLookupUseCaseProvider;

  private final Provider<RangeFetcher> rangeFetcherProvider;

  private final Provider<OrganizationActionUseCase> organizationActionUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  public MemberDetailFactory(Provider<EmployeeCache> employeeCacheProvider,
      Provider<OrganizationRangeFetcher> organizationRangeFetcherProvider,
      Provider<OrganizationLookupUseCase> organizationLookupUseCaseProvider,
      Provider<RangeFetcher> rangeFetcherProvider,
      Provider<OrganizationActionUseCase> organizationActionUseCaseProvider,
      Provider<Navigator> navigatorProvider) {
    this.employeeCacheProvider = employeeCacheProvider;
    this.organizationRangeFetcherProvider = organizationRangeFetcherProvider;
    this.organizationLookupUseCaseProvider = organizationLookupUseCaseProvider;
    this.rangeFetcherProvider = rangeFetcherProvider;
    this.organizationActionUseCaseProvider = organizationActionUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * state is passed straight through without any check, so a null state reaches the view model
   * constructor unchanged.
   */
  public MemberDetailViewModel get(MemberDetailState state) {
    return newInstance(state, employeeCacheProvider.get(), organizationRangeFetcherProvider.get(), organizationLookupUseCaseProvider.get(), rangeFetcherProvider.get(), organizationActionUseCaseProvider.get(), navigatorProvider.get());
  }

  public static MemberDetailFactory create(Provider<EmployeeCache> employeeCacheProvider,
      Provider<OrganizationRangeFetcher> organizationRangeFetcherProvider,
      Provider<OrganizationLookupUseCase> organizationLookupUseCaseProvider,
      Provider<RangeFetcher> rangeFetcherProvider,
      Provider<OrganizationActionUseCase> organizationActionUseCaseProvider,
      Provider<Navigator> navigatorProvider) {
    return new MemberDetailFactory(employeeCacheProvider, organizationRangeFetcherProvider, organizationLookupUseCaseProvider, rangeFetcherProvider, organizationActionUseCaseProvider, navigatorProvider);
  }

  /**
   * This method is static so that callers who already hold concrete dependencies can skip the
   * providers. The argument order is state first, then the six dependencies, exactly as the
   * constructor expects them.
   */
  public static MemberDetailViewModel newInstance(MemberDetailState state,
      EmployeeCache employeeCache, OrganizationRangeFetcher organizationRangeFetcher,
      OrganizationLookupUseCase organizationLookupUseCase, RangeFetcher rangeFetcher,
      OrganizationActionUseCase organizationActionUseCase, Navigator navigator) {
    return new MemberDetailViewModel(state, employeeCache, organizationRangeFetcher, organizationLookupUseCase, rangeFetcher, organizationActionUseCase, navigator);
  }
}
