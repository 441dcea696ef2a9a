package mi;

import Pa.NavView;

import app.auth.storage.EmployeeCache;

import app.config4.SignatureScreenCallbacks;

import ui.e_2;
import ui.i_2;

public abstract class PayrollModule implements e_2 {
    /**
     * Both arguments go to AppModule in the same order they arrive here.
     */
    public static SignatureScreenCallbacks provide(NavView navView, EmployeeCache employeeCache) {
        return (SignatureScreenCallbacks) i_2.d(AppModule.INSTANCE.provideSignatureScreenCallbacks(navView, employeeCache));
    }
}
