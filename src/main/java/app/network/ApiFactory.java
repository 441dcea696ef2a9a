/*
 * Supplies OrgEmployeesCache objects as a Dagger factory. getInstance() returns one shared factory
 * held in a nested class, which Java creates on first use. get() builds a new cache on every call
 * rather than reusing one.
 */
package app.network;

import dagger.internal.Factory;

public final class ApiFactory implements Factory {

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

    @Override
    public OrgEmployeesCache get() {
        return newInstance();
    }
}
