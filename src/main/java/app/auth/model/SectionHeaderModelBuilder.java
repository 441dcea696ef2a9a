/*
 * Declares chainable setters for two resource ids, a key and spans, which SectionHeaderModel
 * implements.
 */
package app.auth.model;

public interface SectionHeaderModelBuilder {
    SectionHeaderModelBuilder labelRes(int labelRes);
    SectionHeaderModelBuilder infoRes(int infoRes);

    SectionHeaderModelBuilder setKey(CharSequence charSequence);

    SectionHeaderModelBuilder spans(Number... numberArr);
}
