/*
 * Contract for a component that injects fields into a ProductPlanBottomSheetDialogFragment and
 * hands out a FeatureAccessChecker through getPresenter.
 */
package app.account.di;

import app.access2.FeatureAccessChecker;

import com.elvotec.crew.account.presentation.compose.ProductPlanBottomSheetDialogFragment;

public interface ProductPlanComponent {

    void inject(ProductPlanBottomSheetDialogFragment fragment);

    FeatureAccessChecker getPresenter();
}
