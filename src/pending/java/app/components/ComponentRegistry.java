package app.components;

import deferred.ComponentProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Collects the given {@link RegisteredComponent} instances into a map from interface type to
 * provider.
 */
public class ComponentRegistry {

  private final Map<Class<?>, ComponentProvider>
      componentsByInterface;

  /**
   * The map is filled once here, so later changes to the passed set are not seen.
   */
  public ComponentRegistry(
      Set<
              RegisteredComponent<?>>
          components) {
    componentsByInterface = new HashMap<>();
    for (RegisteredComponent<?> component : components) {
      // Keyed by interface type; a later component with the same type replaces the earlier
      // provider.
      componentsByInterface.put(component.getInterfaceType(), component.getProvider());
    }
  }

  /**
   * Pairs an interface type with its {@link ComponentProvider}.
   */
  public static class RegisteredComponent<T> {

    private final Class<T> interfaceType;

    private final ComponentProvider
        provider;

    public RegisteredComponent(Class<T> interfaceType, ComponentProvider provider) {
      this.interfaceType = interfaceType;
      this.provider = provider;
    }

    final ComponentProvider
        getProvider() {
      return provider;
    }

    final Class<T> getInterfaceType() {
      return interfaceType;
    }
  }
}
