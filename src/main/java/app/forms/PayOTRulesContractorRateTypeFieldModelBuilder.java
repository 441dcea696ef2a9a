/*
 * Chainable setters for the contractor rate type choice field. In
 * PayOTRulesContractorRateTypeFieldModel, the PayBasis becomes the base label and the hint becomes
 * the model id.
 */
package app.forms;

import app.model.PayBasis;
import kotlin.jvm.functions.Function2;

/**
 * A builder interface to generate {@link PayOTRulesContractorRateTypeFieldModel} models.
 */
public interface PayOTRulesContractorRateTypeFieldModelBuilder {
    PayOTRulesContractorRateTypeFieldModelBuilder contractorRateType(PayBasis contractorRateType);

    PayOTRulesContractorRateTypeFieldModelBuilder hint(CharSequence hint);

    PayOTRulesContractorRateTypeFieldModelBuilder required(boolean required);

    PayOTRulesContractorRateTypeFieldModelBuilder onSelected(Function2 onSelected);
}
