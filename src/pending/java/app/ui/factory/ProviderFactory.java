/*
 * Creates a ViewModelHolder from a name, a view model class and an owner, with a second variant
 * that also takes ViewModelDefaults.
 */
package app.ui.factory;

public interface ProviderFactory {
    ViewModelHolder createViewModel(String name, Class viewModelClass, ViewModelOwner viewModelOwner);

    ViewModelHolder createViewModelWithDefaults(String name, Class viewModelClass, ViewModelDefaults viewModelDefaults, ViewModelOwner viewModelOwner);
}
