/*
 * Adapts ProductPlanPresenterFactory to the generic ComponentFactory interface, so a UiState can
 * be turned into a ProductPlanViewModel. The adapter is wrapped in an instance provider for
 * injection.
 */
package app.analytics.plan;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import com.elvotec.crew.account.presentation.compose.ProductPlanBottomSheetState;
import com.elvotec.crew.account.presentation.compose.ProductPlanViewModel;

public final class ProductPlanPresenterProvider implements ComponentFactory {
    private final ProductPlanPresenterFactory factory;

    ProductPlanPresenterProvider(ProductPlanPresenterFactory productPlanPresenterFactory) {
        this.factory = productPlanPresenterFactory;
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        // Only a ProductPlanBottomSheetState is accepted; any other UiState throws
        // ClassCastException at this cast.
        return createPresenter((ProductPlanBottomSheetState) uiState);
    }

    public ProductPlanViewModel createPresenter(ProductPlanBottomSheetState productPlanBottomSheetState) {
        return this.factory.createPresenter(productPlanBottomSheetState);
    }

    public static Provider provide(ProductPlanPresenterFactory productPlanPresenterFactory) {
        // Each provide call wraps one new adapter, and that provider then hands back the same
        // adapter instance every time.
        return InstanceFactory.create(new ProductPlanPresenterProvider(productPlanPresenterFactory));
    }
}
