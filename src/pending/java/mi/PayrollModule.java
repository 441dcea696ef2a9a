/*
 * Static helper that asks AppModule.INSTANCE for SignatureScreenCallbacks built from a NavView and
 * an EmployeeCache, and throws NullPointerException on a null result.
 */
package mi;

import Pa.NavView;

import app.auth.storage.EmployeeCache;

import app.config4.SignatureScreenCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PayrollModule implements Factory {
    public static SignatureScreenCallbacks provide(NavView navView, EmployeeCache employeeCache) {
        return (SignatureScreenCallbacks) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSignatureScreenCallbacks(navView, employeeCache));
    }
}
