package app.network;

import ui.e_2;

public final class ApiFactory implements e_2 {

    /**
     * Lazy holder: JVM class initialization creates the single instance once, thread-safely.
     */
    private static abstract class ApiFactorySingleton {

        private static final ApiFactory instance = new ApiFactory();

        static ApiFactory getSingleton() {
            return instance;
        }
    }

    public static ApiFactory getInstance() {
        return ApiFactorySingleton.getSingleton();
    }

    public static OrgEmployeesCache newInstance() {
        return new OrgEmployeesCache();
    }

    /**
     * The factory is shared, but every call returns a new cache.
     */
    @Override
    public OrgEmployeesCache get() {
        return newInstance();
    }
}
