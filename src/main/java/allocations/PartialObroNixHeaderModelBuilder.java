/*
 * Chainable setter contract for a header model: an int title and a key.
 */
package allocations;

public interface PartialObroNixHeaderModelBuilder {
    PartialObroNixHeaderModelBuilder setTitleRes(int titleRes);

    PartialObroNixHeaderModelBuilder setKey(CharSequence key);
}
