/*
 * Declares the cost-code network calls, which return RxJava Single or Completable results. It also
 * has a static helper that fills in default paging values before delegating to getCostCodes.
 * Callers choose which defaults apply through a bit mask.
 */
package app.network;

import app.model.CostCode;
import app.model.CostCodeAction;
import app.model.CostCodeFilter;
import app.model.CostCodesPage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Set;

public interface CostCodeApi {

    Single getCostCodeCount(int workSiteId, int settings);

    Single<CostCode> getCostCodeByProject(CostCodeAction.CreateCostCode request);

    Single<CostCode> getCostCodeSummary(CostCodeAction.UpdateCostCode request);

    Single<CostCodesPage> getCostCodes(
            int workSiteId,
            Set<CostCodeFilter> workSites,
            int offset,
            int limit
    );

    Completable observeCostCodes(CostCodeAction.CostCodeAssignment request);

    abstract class CostCodeApiDefaults {

        public static Single getCostCodes(
                CostCodeApi costCodeApi,
                int workSiteId,
                Set workSites,
                int offset,
                int limit,
                int mask,
                Object context
        ) {
            // Any non-null context is rejected with an exception, so callers of this helper must
            // pass null.
            if (context != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, " +
                                "function: getCostCodes"
                );
            }
            // Mask bit 4 forces offset to 1 and bit 8 forces limit to 20. For example, mask 12
            // with offset 40 and limit 5 sends (id, sites, 1, 20), while mask 0 passes both values
            // unchanged.
            return costCodeApi.getCostCodes(
                    workSiteId,
                    workSites,
                    (mask & 4) != 0 ? 1 : offset,
                    (mask & 8) != 0 ? 20 : limit
            );
        }
    }
}
