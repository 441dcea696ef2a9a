/*
 * Builds ProductPlanViewModel instances from a given bottom sheet state, plus a
 * FeatureAccessRepository and a MainView pulled from two providers at creation time.
 */
package app.analytics.plan;

import com.elvotec.crew.account.presentation.compose.ProductPlanBottomSheetState;
import com.elvotec.crew.account.presentation.compose.ProductPlanViewModel;

import app.access2.FeatureAccessRepository;
import app.di.presenter2.MainView;
import app.inject.Provider;

public final class ProductPlanPresenterFactory {
    /**
     * Must yield a FeatureAccessRepository; createPresenter casts its result, so any other type
     * throws ClassCastException.
     */
    private final Provider dependencyProvider;
    /**
     * Must yield a MainView, which is cast the same way.
     */
    private final Provider settingsProvider;

    public ProductPlanPresenterFactory(Provider provider, Provider provider2) {
        this.dependencyProvider = provider;
        this.settingsProvider = provider2;
    }

    public final ProductPlanViewModel createPresenter(ProductPlanBottomSheetState productPlanBottomSheetState) {
        // Each call asks both providers again, so whether view models share these dependencies
        // depends on what the providers return.
        return newInstance(productPlanBottomSheetState, (FeatureAccessRepository) this.dependencyProvider.get(), (MainView) this.settingsProvider.get());
    }

    public static ProductPlanPresenterFactory create(Provider dependencyProvider, Provider settingsProvider) {
        return new ProductPlanPresenterFactory(dependencyProvider, settingsProvider);
    }

    public static ProductPlanViewModel newInstance(ProductPlanBottomSheetState productPlanBottomSheetState, FeatureAccessRepository featureAccess, MainView mainView) {
        return new ProductPlanViewModel(productPlanBottomSheetState, featureAccess, mainView);
    }
}
