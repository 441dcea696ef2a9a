package app.di2

import app.access2.FeatureAccessChecker
import app.analytics.plan.ProductPlanBottomSheetInjector
import app.access2.FeatureAccessRepository
import com.elvotec.crew.account.presentation.compose.ProductPlanBottomSheetDialogFragment
import com.elvotec.crew.account.presentation.compose.ProductPlanBottomSheetState
import com.elvotec.crew.account.presentation.compose.ProductPlanViewModel
import app.account.AccountLookupUseCase
import app.account.AccountRequestUseCase
import app.account.LogoutUseCase
import app.clockin2.TimeCardDeleter
import app.di12.ClockOutOnLogOutHook
import app.di12.CurrentTimeCardRepository
import app.timecard5.TimeCardRepository
import app.timecard5.TimeCardStoreFactory
import app.account.PhoneCodeUseCase
import app.account.PhotoUploader
import profile.edit.ProfileEditViewModel
import profile.edit.ProfileState
import app.cache.ImageUploader
import app.completeprofile.CompleteProfileState
import app.completeprofile.CompleteProfileViewModel
import app.core.device.SelectImagesRequest
import imaging.ImageResizer
import upload.ResizedImageStream
import upload.S3ImageUploader
import app.account.OtpVerifyUseCase
import app.account.PendingCodeVerifier
import app.account.ProfileDetailsSaver
import app.account.ResetEmailUseCase
import app.account.SessionUseCase
import app.account.SubscriptionTrialUseCase
import app.account.UserProfileUpdater
import app.analytics3.AmplitudeTracker
import app.account.VerificationTokenHandler
import app.api.AuthApi
import app.api.CrewApi
import app.api.FeaturesApi
import app.api.ProfileApi
import app.auth.AuthRepositoryImpl
import app.auth.FeatureRepository
import app.auth.PlanRepository
import app.auth.ProfileRepository
import app.auth.analytics.GetStartedListener
import app.auth.injection.AuthLandingPresenter
import app.auth.storage.AuthTokenPreference
import app.auth.storage.EmployeeCache
import app.auth.storage.OnboardingController
import app.auth.storage.OrgFeaturesCache
import app.auth.storage.ProfileCache
import app.auth.storage.UserTracker
import app.cache.CacheRefresher
import app.cache.DeviceIdPreference
import app.cache.PreferenceStore
import app.di.session.OrgFeatureStore
import app.di.session.UserManager
import app.login.CredentialsState
import app.login2.LoginState
import app.mapper.AuthMapper
import app.mapper.AuthSessionMapper
import app.mapper.EmployeeInfoMapper
import app.mapper.EmployeeMapper
import app.mapper.FeatureMapper
import app.mapper.ManagerSettingsMapper
import app.mapper.OrganizationMapper
import app.mapper.PersonalDetailsMapper
import app.mapper.ProfileMapper
import app.otp.OtpVerificationState
import app.otp.OtpVerificationViewModel
import app.password.NewPasswordState
import app.password.NewPasswordViewModel
import app.password.ResetPasswordState
import app.password.ResetPasswordViewModel
import app.viewmodel.ComponentFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import app.wiring.ReactivationTracker
import com.amplitude.api.Amplitude
import com.elvotec.crew.features.auth.presentation.login.AccountNotFoundFragment
import com.elvotec.crew.features.auth.presentation.signup.SignUpState
import com.elvotec.crew.features.auth.presentation.signup.SignUpViewModel
import com.google.gson.Gson
import onboarding2.ClockOutOnboardingPreference
import retrofit2.Retrofit
import io.reactivex.rxjava3.core.Completable
import app.login.LoginViewModel as CredentialsViewModel
import app.login2.LoginViewModel as IdentifyViewModel

/**
 * Sign-in, account and plan features: APIs, mappers, caches, repositories, use cases and the
 * sign-in view models. The shell hands in its Retrofit clients (sign-in calls go out on
 * [publicRetrofit], session calls on [retrofit]), its stores and the auth navigator.
 */
class AuthGraph(
    component: AppComponent,
    publicRetrofit: Retrofit,
    retrofit: Retrofit,
    private val gson: Gson,
    private val prefs: PreferenceStore,
    private val cacheRefresher: CacheRefresher,
    private val userTracker: UserTracker,
    private val getStartedListener: GetStartedListener,
    private val logoutHooks: Set<OnboardingController>,
    private val navigator: () -> AuthLandingPresenter,
) : AreaGraph(component) {

    val authApi: AuthApi by lazy { publicRetrofit.create(AuthApi::class.java) }
    val profileApi: ProfileApi by lazy { retrofit.create(ProfileApi::class.java) }
    val featuresApi: FeaturesApi by lazy { retrofit.create(FeaturesApi::class.java) }
    val crewApi: CrewApi by lazy { retrofit.create(CrewApi::class.java) }

    private val personalDetailsMapper = PersonalDetailsMapper()
    private val employeeInfoMapper = EmployeeInfoMapper(personalDetailsMapper)
    val profileMapper = ProfileMapper(
        personalDetailsMapper,
        EmployeeMapper(employeeInfoMapper, OrganizationMapper(employeeInfoMapper), ManagerSettingsMapper()),
    )
    val featureMapper = FeatureMapper()

    val authTokenPreference: AuthTokenPreference get() = component.authTokenPreference
    val clockOutOnboardingPreference by lazy { ClockOutOnboardingPreference(prefs) }
    val userManager by lazy { UserManager(gson, component.app, profileMapper) }
    val orgFeatureStore by lazy { OrgFeatureStore(gson, component.app, featureMapper) }

    val accountRepository by lazy {
        AuthRepositoryImpl(authApi, profileMapper, AuthMapper(), AuthSessionMapper(profileMapper, personalDetailsMapper), component.deviceIdPreference)
    }
    val sessionRepository by lazy { ProfileRepository(profileApi, profileMapper, userManager) }
    val projectsRepository by lazy { FeatureRepository(featuresApi, featureMapper, orgFeatureStore) }
    val subscriptionRepository by lazy { PlanRepository(crewApi) }

    /** Logging out deletes the open time card ("Deleted by log out"). */
    private val clockOutOnLogOut: ClockOutOnLogOutHook by lazy {
        val clock = component.clock
        ClockOutOnLogOutHook(
            CurrentTimeCardRepository(clock.timeCardApi, clock.timeCardMapper, TimeCardRepository(TimeCardStoreFactory(gson, component.app), clock.timeCardMapper), clock.synchronizer),
            employeeCache,
            TimeCardDeleter(clock.timeCardRepository, clock.currentTimeCardCache, clock.timeCardUpdateNotifier, clock.autoClockInDelay),
        )
    }
    val logoutUseCase: LogoutUseCase by lazy {
        // the clock's parts are made when the user logs out, not with the sign-in graph
        val clockOut = object : OnboardingController {
            override fun onLogout() = Completable.defer { clockOutOnLogOut.onLogout() }
        }
        LogoutUseCase(sessionRepository, authTokenPreference, logoutHooks + clockOut, userTracker)
    }
    val profileCache: ProfileCache by lazy { ProfileCache(cacheRefresher, authTokenPreference, { logoutUseCase }, sessionRepository) }
    val employeeCache: EmployeeCache by lazy { EmployeeCache(profileCache, userTracker, prefs) }
    val orgFeaturesCache by lazy { OrgFeaturesCache(cacheRefresher, authTokenPreference, employeeCache, projectsRepository) }
    val featureAccessRepository by lazy { FeatureAccessRepository(employeeCache, projectsRepository, orgFeaturesCache) }

    val sessionUseCase by lazy {
        SessionUseCase(accountRepository, profileCache, employeeCache, orgFeaturesCache, authTokenPreference, clockOutOnboardingPreference)
    }
    val userProfileUpdater by lazy { UserProfileUpdater(sessionRepository, profileCache) }
    val subscriptionTrialUseCase by lazy {
        SubscriptionTrialUseCase(subscriptionRepository, profileCache, ReactivationTracker(AmplitudeTracker(Amplitude.getInstance())))
    }
    val verificationTokenHandler by lazy {
        VerificationTokenHandler(accountRepository, profileCache, employeeCache, authTokenPreference, clockOutOnboardingPreference)
    }

    /** The image picker's answers come here (the app's activity-result handlers, request code 10). */
    val selectImagesRequest by lazy { SelectImagesRequest() }
    val imageUploader: ImageUploader by lazy {
        S3ImageUploader(component.app, component.configCache, profileCache, ResizedImageStream(ImageResizer(component.app)))
    }

    private val infoLinks = { component.configCache.requireValue().infoLinks }

    /** Runs an action once the organization's plan has the feature, else offers the upgrade sheet. */
    val featureAccessChecker by lazy { FeatureAccessChecker(orgFeaturesCache) }

    fun inject(fragment: ProductPlanBottomSheetDialogFragment) {
        ProductPlanBottomSheetInjector.injectTracker(fragment, component.bases.screenTracker)
        ProductPlanBottomSheetInjector.injectAnalytics(fragment, component.bases.analyticsTracker)
    }

    fun inject(fragment: AccountNotFoundFragment, navigator: AuthLandingPresenter) {
        fragment.repository = accountRepository
        fragment.navigator = navigator
    }

    override val viewModelFactories: Map<Class<*>, ComponentFactory>
        get() = mapOf(
            factory(IdentifyViewModel::class.java) { s: LoginState ->
                IdentifyViewModel(s, getStartedListener, AccountRequestUseCase(accountRepository), navigator())
            },
            factory(CredentialsViewModel::class.java) { s: CredentialsState -> CredentialsViewModel(s, sessionUseCase, navigator()) },
            factory(OtpVerificationViewModel::class.java) { s: OtpVerificationState ->
                OtpVerificationViewModel(s, PendingCodeVerifier(accountRepository), verificationTokenHandler, OtpVerifyUseCase(accountRepository), navigator())
            },
            factory(ResetPasswordViewModel::class.java) { s: ResetPasswordState -> ResetPasswordViewModel(s, ResetEmailUseCase(accountRepository), navigator()) },
            factory(NewPasswordViewModel::class.java) { s: NewPasswordState -> NewPasswordViewModel(s, sessionUseCase, navigator()) },
            factory(SignUpViewModel::class.java) { s: SignUpState ->
                SignUpViewModel(s, ProfileDetailsSaver(accountRepository, profileCache, employeeCache, authTokenPreference), AccountLookupUseCase(accountRepository), navigator(), infoLinks)
            },
            factory(CompleteProfileViewModel::class.java) { s: CompleteProfileState ->
                CompleteProfileViewModel(s, sessionUseCase, PhotoUploader(imageUploader), selectImagesRequest, navigator(), infoLinks)
            },
            factory(ProfileEditViewModel::class.java) { s: ProfileState ->
                ProfileEditViewModel(s, selectImagesRequest, userProfileUpdater, PhoneCodeUseCase(accountRepository), PhotoUploader(imageUploader), navigator())
            },
            factory(ProductPlanViewModel::class.java) { s: ProductPlanBottomSheetState ->
                ProductPlanViewModel(s, featureAccessRepository, component.org.settingsNavigator)
            },
        )

}
